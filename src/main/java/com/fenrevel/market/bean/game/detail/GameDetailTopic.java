/*
 * Plain fields for a topic: id, title, tag name, description, picture URL.
 */
package com.fenrevel.market.bean.game.detail;

/**
 * 游戏详情 话题
 */
public class GameDetailTopic {

    public String description;
    public String tagName;
    public String picUrl;
    public String title;
    public int id;
}
