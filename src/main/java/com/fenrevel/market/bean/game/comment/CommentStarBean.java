/*
 * Holds, for one game, the number of comments at each star rating from one to five; it derives no
 * totals or averages.
 */
package com.fenrevel.market.bean.game.comment;

import com.fenrevel.market.bean.BaseBean;

/**
 * 评论星级信息。
 */

public class CommentStarBean extends BaseBean {
    /**
     * 游戏Id。
     */
    public int gameId = 0;

    /**
     * 1星评论数目。
     */
    public int star1 = 0;

    /**
     * 2星评论数目。
     */
    public int star2 = 0;

    /**
     * 3星评论数目。
     */
    public int star3 = 0;

    /**
     * 4星评论数目。
     */
    public int star4 = 0;

    /**
     * 5星评论数目。
     */
    public int star5 = 0;

    public CommentStarBean() {

    }
}
