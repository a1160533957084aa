/*
 * Singleton relay for user-info changes: UserManager calls onUserInfo after saving a profile,
 * logging out or binding a phone, and the inherited registry passes the bean to registered
 * UserInfoCallback listeners.
 */
package com.fenrevel.market.user.account;

import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.callback.UserInfoCallback;
import com.fenrevel.market.observer.ListenerRegistry;

public class UserInfoManager extends ListenerRegistry<UserInfoCallback> implements UserInfoCallback {
    private static UserInfoManager instance;

    public static UserInfoManager getInstance() {
        synchronized (UserInfoManager.class) {
            if (instance == null) instance = new UserInfoManager();
        }

        return instance;
    }

    private UserInfoManager() {
    }

    @Override
    public void onUserInfo(UserInfoBean bean) {
        // 将本方法转发给所有已注册的监听
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), bean);
    }

}
