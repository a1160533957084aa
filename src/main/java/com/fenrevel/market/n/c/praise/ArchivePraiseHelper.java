/*
 * PraiseHelper for archive comment records. It sends a CommentPraiseRequest keyed by record id. On
 * success it reports the toggled state through onResult, so the listener bound for that id updates
 * its view and stored flag. The server's message is shown as a short toast on both success and
 * failure.
 */
package com.fenrevel.market.n.c.praise;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive.comment.CommentPraiseRequest;
import com.fenrevel.market.util.ToastHelper;

public class ArchivePraiseHelper extends PraiseHelper {
    private static ArchivePraiseHelper instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static ArchivePraiseHelper getInstance() {
        synchronized (ArchivePraiseHelper.class) {
            if (instance == null) {
                instance = new ArchivePraiseHelper();
            }
        }
        return instance;
    }

    @Override
    protected void submitPraise(final String id, final boolean praised) {
        // The same request type is sent whether praising or un-praising. The praised flag only
        // affects the state reported back on success.
        CommentPraiseRequest request = new CommentPraiseRequest();
        request.setRecordId(id);
        request.bindContext(mApplication);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                // This reports the flipped state: praised=true yields onResult(id, false). That
                // clears the saved flag and decrements the count.
                onResult(id, !praised);
                ToastHelper.getInstance().showShortToast(bean.msg);
            }

            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                // On failure onResult is not called, so the view and stored flag keep their
                // previous state.
                super.onFailure(bean);
                ToastHelper.getInstance().showShortToast(bean.msg);
            }
        });
        request.execute();
    }

    @Override
    protected String getFileName() {
        // Names the SharedPreferences file for this helper's flags. It is read from the
        // PraiseHelper constructor, so it must not depend on instance state.
        return "ArchivePraiseHelper";
    }
}
