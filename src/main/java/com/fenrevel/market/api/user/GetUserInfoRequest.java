/*
 * Loads the current user's profile from user/getUserInfo into one UserInfoBean, with no request
 * parameters.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:查询用户信息
 */

public class GetUserInfoRequest extends ObjectRequest<UserInfoBean> {
    @Override
    protected String getPath() {
        return "user/getUserInfo";
    }
}
