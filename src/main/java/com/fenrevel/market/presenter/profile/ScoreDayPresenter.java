/*
 * Requests the daily score record when load runs and hands it to the view. On success the record
 * also goes to the ScoreRecordManager singleton after the view has it. On failure the view gets an
 * empty default record instead, so the view is called on both paths.
 */
package com.fenrevel.market.presenter.profile;

import com.fenrevel.market.api.store.GetDayScoreRecordRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.gift.ScoreRecordView;
import com.fenrevel.market.util.prefs.ScoreRecordManager;

public class ScoreDayPresenter extends UploadPresenter<ScoreRecordView> {
    /**
     * Fallback record for failed requests; this one instance is handed over on every failure, so
     * it is not a fresh object per call.
     */
    private ScoreDayRecordBean scoreDayRecord = new ScoreDayRecordBean();

    @Override
    protected boolean needsUpload() {
        return false;
    }

    @Override
    public void load() {
        sendRequest(new GetDayScoreRecordRequest(), new ResponseCallback<ScoreDayRecordBean>() {
            @Override
            public void onSuccess(EntityResponseBean<ScoreDayRecordBean> data) {
                model.onDayRecords(data.data);
                ScoreRecordManager.getInstance().onScoreDayRecord(data.data);
            }

            @Override
            public void onFailure(EntityResponseBean data) {
                super.onFailure(data);
                // The base failure handling runs first, then the view still receives a record, so
                // it never waits on a result that failed.
                model.onDayRecords(scoreDayRecord);
            }
        });
    }

    @Override
    public String getTitle() {
        return "";
    }
}
