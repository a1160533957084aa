/*
 * Wraps one topic-and-user pair as a single subject plate entry.
 */
package com.fenrevel.market.bean.home;

public class HomeSubjectItemBean {
    public HomeSubjectItemAppTopicBean appTopicUserDto;
}
