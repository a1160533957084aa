/*
 * Drives the manager home screen. It loads the screen's summary data through a ManagerDataTask,
 * pushes user info to the view, and offers one method per screen entry that reports a tracking
 * event and opens another page. With no login, onLoginRequired requests the data in mode 3 and
 * shows an empty UserInfoBean, while loadUserInfo picks mode 1 or 3 from the login state. Several
 * actions are handed to BoxApplication.instance.runWhenPermitted instead of running directly.
 */
package com.fenrevel.market.presenter.manager;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.data.ManagerData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.page.ManagerDataTask;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.profile.LoginRequiredPresenter;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.nav.AppManagerNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.tracking.HomeManagerEvents;
import com.fenrevel.market.contract.user.ApkActionView;

public class ManagerPresenter extends LoginRequiredPresenter<ApkActionView> {

    @Override
    protected void onLoginRequired() {
        // not logged
        loadManagerData(3);
        // An empty UserInfoBean gives the view a non-null user object while no one is logged in.
        model.onUserInfo(new UserInfoBean());
    }

    @Override
    protected void onUserInfoLoaded(UserInfoBean userBean) {
        model.onUserInfo(userBean);
    }

    @Override
    public void loadUserInfo() {
        // Mode 1 is used when logged in and mode 3 otherwise, which is the same mode that
        // onLoginRequired sends.
        loadManagerData(UserManager.getInstance().isLoggedIn() ? 1 : 3);
    }

    public void loadManagerData(int mode) {
        ManagerDataTask task = new ManagerDataTask();
        task.setMode(mode);
        sendRequest(task, new ResponseCallback<ManagerData>() {
            @Override
            public void onSuccess(EntityResponseBean<ManagerData> bean) {
                // taskFinished stays 0 when the response has no activity score bean or its data is
                // null. Otherwise it takes the score's int value, so a score of 5 selects index 5
                // before the selection is cleared.
                int taskFinished = 0;
                if (bean.data.mActivityTotalScoreBean != null) {
                    if (bean.data.mActivityTotalScoreBean.data != null) {
                        taskFinished = bean.data.mActivityTotalScoreBean.data.intValue();
                    }
                }
                model.setSelectedIndex(taskFinished);
                model.clearSelection();
            }
        });
    }

    /**
     * The message event is reported right away, but the user message page opens later, inside
     * runWhenPermitted.
     */
    public void clearCache() {
        reportEvent(HomeManagerEvents.managerMessage);
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                SettingsNavigator.openUserMessages(activity);
            }
        });
    }

    /**
     * Reports the game update event and opens the game update page directly, with no permission
     * wrapper.
     */
    public void openFeedback() {
        reportEvent(HomeManagerEvents.managerGameUpdate);
        SettingsNavigator.openGameUpdate(activity);
    }

    /**
     * Opens the download manager page after reporting the game download event.
     */
    public void openPermission() {
        reportEvent(HomeManagerEvents.managerGameDownload);
        SettingsNavigator.openDownloadManager(activity);
    }

    /**
     * Opens the game manager page after reporting the game manage event.
     */
    public void openUpdate() {
        reportEvent(HomeManagerEvents.managerGameManage);

        SettingsNavigator.openGameManager(activity);
    }

    /**
     * Because this method is static, it uses the application object as the context instead of a
     * presenter's activity; groupId is passed unchanged to the user game page.
     */
    public static void sendMessage(int groupId) {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                UserNavigator.openUserGame(BoxApplication.instance, groupId);
            }
        });
    }

    public void openSetting() {
        UserNavigator.openArchive(activity);
    }

    public void openAccount() {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                // The event is reported inside the Runnable, so it is recorded only when
                // runWhenPermitted runs the action, unlike clearCache, which reports first.
                reportEvent(HomeManagerEvents.managerPlayed);
                UserNavigator.openUserPlay(activity);
            }
        });
    }

    public void openSecurity() {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                UserNavigator.openUserGift(activity);
            }
        });
    }

    public void openShare() {
        reportEvent(HomeManagerEvents.managerGoogle);

        SettingsNavigator.openGooglePlugin(activity);
    }

    public void openHelp() {
        WelfareNavigator.openMakeScore(activity);
    }

    public void openAuth() {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                UserNavigator.openUserScore(activity);
            }
        });
    }

    public void openLogin() {
        reportEvent(HomeManagerEvents.managerGameWechat);
        AppManagerNavigator.openWeChatAttention(activity);
    }

    public void openVipService() {
        reportEvent(HomeManagerEvents.managerQqVipGroup);
        // The page URL comes from ConfigManager's stored QQ group address, and the page title
        // comes from a string resource.
        SettingsNavigator.openWebPageTitled(activity, ConfigManager.getInstance().getWapQqGroup(), getString(R.string.text_manager_qq_vip));
    }

    public void openSubscribe() {
        reportEvent(HomeManagerEvents.managerSettings);
        SettingsNavigator.openSettings(activity);
    }

    public void openSupport() {
        reportEvent(HomeManagerEvents.managerLogin);
        UserNavigator.openLogin(activity);
    }

    @Override
    public String getEventId() {
        return "home_manager";
    }
}
