package com.fenrevel.market.bean.common;

import com.fenrevel.market.bean.user.UserInfoBean;

/**
 * 系统通知消息
 */
public class SystemMsgBean {

    /**
     * 头像，昵称
     */
    public UserInfoBean userInfo;
    /**
     * 通知头像消息
     */
    public MsgBean msgBean;

    /**
     * 回复别人内容
     */
    public String toReplyContent;

}
