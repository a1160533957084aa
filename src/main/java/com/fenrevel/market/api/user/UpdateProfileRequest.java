/*
 * Sends profile edits to user/updateProfile, with each field set by its own setter, and parses the
 * reply into a UserInfoBean.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Describe:更新用户信息
 */

public class UpdateProfileRequest extends ObjectRequest<UserInfoBean> {
    public void setNickName(String nickName) {
        requestBean.nickName = nickName;
    }

    public void setHeadIcon(String headIcon) {
        requestBean.headIcon = headIcon;
    }

    public void setSex(String sex) {
        requestBean.sex = sex;
    }

    public void setArea(String areaCode) {
        // The area code goes into the body field area.
        requestBean.area = areaCode;
    }

    public void setSignature(String signature) {
        requestBean.signature = signature;
    }

    @Override
    protected String getPath() {
        return "user/updateProfile";
    }
}
