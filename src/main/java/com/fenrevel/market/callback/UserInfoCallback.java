package com.fenrevel.market.callback;

import com.fenrevel.market.bean.user.UserInfoBean;

/**
 * 用户信息回调
 * 用于获取用户信息的回调
 */
public interface UserInfoCallback {
    /**
     * 用户信息获取回调
     * @param userInfoBean 用户信息Bean
     */
    void onUserInfo(UserInfoBean userInfoBean);
}
