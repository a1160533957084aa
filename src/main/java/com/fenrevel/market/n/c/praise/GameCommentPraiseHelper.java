/*
 * PraiseHelper for game comments. It sends either a praise request or a cancel request, depending
 * on whether the comment is currently praised. A success reports the toggled state through
 * onResult, which updates the bound count and view and the per-user stored flag. The server
 * message is toasted either way.
 */
package com.fenrevel.market.n.c.praise;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.game.comment.CancelCommentPraiseRequest;
import com.fenrevel.market.game.comment.CommentPraiseRequest;
import com.fenrevel.market.util.ToastHelper;

public class GameCommentPraiseHelper extends PraiseHelper {
    private static GameCommentPraiseHelper instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static GameCommentPraiseHelper getInstance() {
        synchronized (GameCommentPraiseHelper.class) {
            if (instance == null) {
                instance = new GameCommentPraiseHelper();
            }
        }
        return instance;
    }

    @Override
    protected void submitPraise(final String id, final boolean praised) {
        CommentPraiseRequest request;
        // praised carries the current stored state. When it is true the cancel subtype is sent,
        // otherwise a plain praise request.
        if (praised) {
            request = new CancelCommentPraiseRequest();
        } else {
            request = new CommentPraiseRequest<>();
        }
        // Both request types take the comment id through the shared CommentPraiseRequest setter.
        request.setCommentId(id);
        request.bindContext(mApplication);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                // This reports the opposite of the prior state. For example, praised=false sends a
                // praise and then reports true, so the count goes up by one.
                onResult(id, !praised);
                ToastHelper.getInstance().showShortToast(bean.msg);
            }

            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                // Failure leaves the stored flag and the displayed count untouched.
                super.onFailure(bean);
                ToastHelper.getInstance().showShortToast(bean.msg);
            }
        });
        request.execute();
    }

    @Override
    protected String getFileName() {
        // Names this helper's SharedPreferences file. It is read from the base constructor, so it
        // must return a constant-like value.
        return "GameCommentPraiseHelper";
    }
}
