/*
 * Builds one ManagerData from several account requests run as a CompositeRequest. onPrepare uses
 * mode and the reserve cache state to decide which sub requests join subRequests, and keeps each
 * one in a field. mergeSubResult then matches each finished sub request against those fields to
 * store its response in the merged bean. handleSubResult passes user info, daily score records and
 * reserves on to their singleton managers. The activity total score is only merged and is never
 * handed to a manager.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.ManagerData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.reserve.GameReserveManager;
import com.fenrevel.market.util.prefs.ScoreRecordManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.api.store.GetActivityTotalScoreRequest;
import com.fenrevel.market.api.store.GetDayScoreRecordRequest;
import com.fenrevel.market.api.user.GetBespeakRecordsRequest;
import com.fenrevel.market.api.user.GetUserInfoRequest;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;

public class ManagerDataTask extends CompositeRequest<ManagerData> {

    /**
     * Each of these is null until onPrepare creates it, and sub requests are identified by
     * comparing them against these references.
     */
    private GetUserInfoRequest userInfoRequest;
    private GetDayScoreRecordRequest scoreDayRecordRequest;
    private GetBespeakRecordsRequest gameReserveRequest;
    private GetActivityTotalScoreRequest activityScoreRequest;

    // 1: also request user info, daily score record and game reserves
    private int mode;

    /**
     * Read only in onPrepare, so set it before the sub requests are prepared; any value other than
     * 1 leaves only the activity score request.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onPrepare() {
        if (1 == mode) {
            GetUserInfoRequest userInfoRequest = new GetUserInfoRequest();
            subRequests.add(userInfoRequest);
            this.userInfoRequest = userInfoRequest;
        }

        // The activity score is requested in every mode; in mode 1 the order in subRequests is
        // user info, activity score, day score, then reserves.
        GetActivityTotalScoreRequest activityScoreRequest = new GetActivityTotalScoreRequest();
        subRequests.add(activityScoreRequest);
        this.activityScoreRequest = activityScoreRequest;

        if (1 == mode) {
            GetDayScoreRecordRequest scoreDayRecordRequest = new GetDayScoreRecordRequest();
            subRequests.add(scoreDayRecordRequest);
            this.scoreDayRecordRequest = scoreDayRecordRequest;
        }

        // Reserves are skipped when GameReserveManager reports them loaded; for example, mode 1
        // with a loaded cache yields three sub requests instead of four.
        if (1 == mode && !GameReserveManager.getInstance().isLoaded()) {
            GetBespeakRecordsRequest gameReserveRequest = new GetBespeakRecordsRequest();
            subRequests.add(gameReserveRequest);
            this.gameReserveRequest = gameReserveRequest;
        }
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<ManagerData> mergedBean, BaseRequest subRequest, EntityResponseBean currentSubResult, int reqIndex) {

        if (subRequest.equals(userInfoRequest)) {
            mergedBean.data.mUserInfoBeanBean = currentSubResult;
        } else if (subRequest.equals(scoreDayRecordRequest)) {
            mergedBean.data.mScoreDayRecordBean = currentSubResult;
        } else if (subRequest.equals(gameReserveRequest)) {
            mergedBean.data.mUserGameReserveInfoBean = currentSubResult;
        } else if (subRequest.equals(activityScoreRequest)) {
            mergedBean.data.mActivityTotalScoreBean = currentSubResult;
        }
    }

    @Override
    protected void handleSubResult(EntityResponseBean<ManagerData> mergedBean, BaseRequest subRequest, EntityResponseBean handledSubResult, int reqIndex) {
        // Reads each response back from mergedBean rather than from handledSubResult, so it
        // depends on mergeSubResult having already stored that sub request's result.
        if (subRequest.equals(userInfoRequest)) {
            UserManager.getInstance().saveUserInfo(mergedBean.data.mUserInfoBeanBean.data);
        } else if (subRequest.equals(scoreDayRecordRequest)) {
            ScoreRecordManager.getInstance().onScoreDayRecord(mergedBean.data.mScoreDayRecordBean.data);
        } else if (subRequest.equals(gameReserveRequest)) {
            GameReserveManager.getInstance().saveReserves(mergedBean.data.mUserGameReserveInfoBean.data);
        }
    }
}
