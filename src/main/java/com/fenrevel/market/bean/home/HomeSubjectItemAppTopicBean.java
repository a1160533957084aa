/*
 * Pairs a topic's fields with the user info attached to that topic.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.user.UserInfoBean;

public class HomeSubjectItemAppTopicBean {
    public HomeSubjectItemTopicBean appTopic;
    public UserInfoBean appTopicUser;
}
