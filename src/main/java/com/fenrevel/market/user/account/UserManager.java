/*
 * Keeps the login record and cached user profile in the "UserManager" SharedPreferences file and
 * loads both when the singleton is created. The login record is read synchronously, while the
 * profile is parsed on a background thread and installed only if no caller has replaced it first,
 * which the userInfoReplaced flag guards under the instance lock. saveLogin, logout and the
 * profile setters queue writes with apply and then notify: mode changes through this class's
 * registry, profile changes through UserInfoManager.
 */
package com.fenrevel.market.user.account;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager extends ListenerRegistry<SelectionModeCallback> implements SelectionModeCallback {

    private static UserManager instance;

    public static UserManager getInstance() {
        synchronized (UserManager.class) {
            if (instance == null) instance = new UserManager();
        }
        return instance;
    }

    /**
     * Both keys hold JSON strings, and an empty string means nothing is stored.
     */
    private static String NAME = "UserManager";
    private static String USER_INFO = "user_info";
    private static String LOGIN_KEY = "user_login";

    private SharedPreferences preferences = null;
    private Application mApplication = null;
    private boolean loggedIn = false;

    private volatile UserInfoBean userInfo = new UserInfoBean();
    /**
     * Set once a caller installs a bean, so the startup loader cannot overwrite it with older
     * cached data.
     */
    private boolean userInfoReplaced = false;
    private UserLoginBean loginInfo = new UserLoginBean();

    private UserManager() {
        init(BoxApplication.instance);
    }

    private void init(Application application) {
        mApplication = application;
        preferences = mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A missing or empty login string gives fresh empty beans; a JSON parse failure is printed
        // and leaves the default UserLoginBean in place.
        if (TextUtils.isEmpty(preferences.getString(LOGIN_KEY, ""))) {
            loginInfo = new UserLoginBean();
            userInfo = new UserInfoBean();
        } else {
            try {
                loginInfo = new UserLoginBean(new JSONObject(preferences
                    .getString(LOGIN_KEY, "")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loggedIn = TextUtils.isEmpty(loginInfo.userToken) ? false : true;
        // 在后台线程读取缓存的用户信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfoBean loaded = JsonParser.getInstance()
                    .fromJson(preferences.getString(USER_INFO, ""), UserInfoBean.class);
                // A null parse result, for example from nothing cached, is replaced by an empty
                // bean, so this path never installs null.
                if (loaded == null) {
                    loaded = new UserInfoBean();
                }
                synchronized (UserManager.this) {
                    // If saveUserInfo or logout ran before this point, their bean wins and the
                    // cached one is dropped.
                    if (!userInfoReplaced) {
                        userInfo = loaded;
                    }
                }
            }
        }).start();
    }

    public boolean isLoggedIn() {
        // Reads the token on every call rather than the loggedIn field, so an empty or missing
        // token always means logged out.
        if (TextUtils.isEmpty(loginInfo.userToken)) {
            return false;
        }
        return true;
    }

    /**
     * If toastMsg is empty, a default string resource is shown instead; the login screen then
     * opens with isRank and false is returned, so callers should stop their action.
     */
    public boolean checkLogin(String toastMsg, Boolean isRank) {
        if (!isLoggedIn()) {
            if (TextUtils.isEmpty(toastMsg)) {
                toastMsg = mApplication.getString(R.string.toast_not_login_2_action);
            }
            ToastHelper.getInstance().showLongToast(toastMsg);
            UserNavigator.openLoginWithToast(mApplication, "", isRank);
            return false;
        }
        return true;
    }

    public String getToken() {
        return loginInfo.userToken;
    }

    public boolean isPhoneBound() {
        return loginInfo.bindPhone == 1;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        return loginInfo.userId;
    }

    public void saveLogin(UserLoginBean loginBean) {
        this.loggedIn = true;
        String info = JsonParser.getInstance()
            .toJson(loginBean, UserLoginBean.class);
        // Serialises and re-parses loginBean, so loginInfo is rebuilt from its JSON form rather
        // than holding the caller's reference.
        loginInfo = JsonParser.getInstance()
            .fromJson(info, UserLoginBean.class);
        preferences.edit()
            .putString(LOGIN_KEY, JsonParser.getInstance()
                .toJson(loginInfo, UserLoginBean.class))
            .apply();
        // Listeners hear of the login only after the preference write has been queued.
        onModeChanged(1);
    }

    public void logout() {
        loggedIn = false;
        QQManager.getInstance().logout();
        // The VPN stop is sent only while GameSpeedHelper reports running, and before
        // the login is cleared.
        if (GameSpeedHelper.getInstance().isRunning()) {
            com.ss.android.ui.MyVpnService.startWithType(mApplication, null, "stop");
        }
        loginInfo = new UserLoginBean();
        onModeChanged(3);
        // Setting the flag under the lock keeps the startup loader from restoring the old profile
        // after logout.
        synchronized (this) {
            userInfo = new UserInfoBean();
            userInfoReplaced = true;
        }
        preferences.edit()
            .putString(LOGIN_KEY, "")
            .putString(USER_INFO, "")
            .apply();
        // Listeners receive the new empty bean, not null.
        UserInfoManager.getInstance().onUserInfo(userInfo);
    }

    public void updateHeadAndNick(String iconUrl, String nick) {
        // Empty values keep the current field; for example a new icon with a null nick replaces
        // only headIcon before the bean is saved and broadcast.
        if (!TextUtils.isEmpty(iconUrl)) this.userInfo.headIcon = iconUrl;
        if (!TextUtils.isEmpty(nick)) this.userInfo.nickName = nick;
        saveUserInfo(this.userInfo);
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        synchronized (this) {
            this.userInfo = userInfo;
            userInfoReplaced = true;
        }
        preferences.edit().putString(USER_INFO,
            JsonParser.getInstance().toJson(this.userInfo, UserInfoBean.class)).apply();
        UserInfoManager.getInstance().onUserInfo(userInfo);
    }

    @Override
    public void onModeChanged(int mode) {
        // 将本方法转发给所有已注册的监听
        invokeAll(new Object() {}.getClass().getEnclosingMethod(), mode);
    }

    /**
     * Only the login record changes, yet info listeners are still notified with the unchanged
     * profile bean so they can refresh.
     */
    public void markPhoneBound() {
        loginInfo.bindPhone = 1;
        preferences.edit()
            .putString(LOGIN_KEY, JsonParser.getInstance()
                .toJson(loginInfo, UserLoginBean.class))
            .apply();
        UserInfoManager.getInstance().onUserInfo(userInfo);
    }
}
