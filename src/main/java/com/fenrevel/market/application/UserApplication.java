/*
 * Holds back a Runnable until the login check passes. runOrDefer either runs it at once or keeps
 * it as the single pending action, and onModeChanged later posts that action through a Handler
 * created with the application, then clears it. runWhenPermitted, runIfPermitted and
 * runIfPermittedFor all lead to runOrDefer with deferral on and an empty or given tag. The
 * instance adds itself as a UserManager listener in initThirdPartySdks.
 */
package com.fenrevel.market.application;

import android.os.Handler;

import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.api.user.playgame.SubmitPlayGamesRequest;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.user.account.UserManager;

public class UserApplication extends DownloadApplication implements SelectionModeCallback {

    /**
     * Only one pending action is kept; a second deferred call replaces the first.
     */
    private Runnable mRunnable = null;
    /**
     * Overwritten by every runOrDefer call, including ones that run at once, so the delay used
     * later follows the most recent call.
     */
    private Boolean runDelayed = false;
    private Handler mHandler = new Handler();

    @Override
    protected void initThirdPartySdks() {
        super.initThirdPartySdks();
        UserManager.getInstance().addListener(this);

    }


    public void runWhenPermitted(final Runnable runnable) {
        runIfPermitted(runnable, false);
    }

    public void runIfPermitted(final Runnable runnable, Boolean runDelayed) {
        runIfPermittedFor(runnable, runDelayed, "");
    }

    public void runIfPermittedFor(final Runnable runnable, Boolean runDelayed, final String tag) {
        runOrDefer(runnable, runDelayed, tag, true);
    }

    public void runOrDefer(final Runnable runnable, Boolean runDelayed, final String tag, final Boolean deferred) {
        this.runDelayed = runDelayed;
        // With deferred false the login check is skipped. Otherwise checkLogin gets the tag and
        // the delay flag, and a true result runs the action now.
        if (!deferred || UserManager.getInstance().checkLogin(tag, runDelayed))
            runnable.run();
        else
            mRunnable = runnable;
    }

    @Override
    public void onModeChanged(int selectedItemCount) {
        if (1 == selectedItemCount) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (null != mRunnable) {
                    // A 500 ms delay when runDelayed was true; otherwise the action is posted with
                    // no delay.
                    HandlerUtils.postDelayed(mHandler, mRunnable, runDelayed ? 500 : 0);
                }
            }
            //init SubmitPlayGamesRequest
            SubmitPlayGamesRequest.init(this);
        } else {
            //clear SubmitPlayGamesRequest
            SubmitPlayGamesRequest.clearSavedGames(this);
        }
        // Cleared in every branch, so a pending action is dropped if the count is not 1 or the
        // user is not logged in at that moment.
        mRunnable = null;
    }

}
