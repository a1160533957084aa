/*
 * Plain string holder for a game detail notice, its recommendation text and its redirection
 * settings.
 */
package com.fenrevel.market.bean.game.detail;

public class GameDetailNoticeBean {

    public String messageTitle;

    public String redirectionType;

    public String redirectionTitle;

    public String redirectionPara;

    public String editorRecommend;//消息描述 推荐语

    public String redirectionAlertTitle;// 点击消息弹框的 标题
}
