package com.fenrevel.market.bean.game.recommend;

import support.TitleViewHolder;

/**
 * Title row data: a count and ordering flag set at construction, plus a TitleViewHolder field the
 * constructor leaves null.
 */
public class EditorTitleBean {

    public int count;

    public boolean orderReverse;

    public TitleViewHolder mHolder;

    public EditorTitleBean(int count, boolean orderReverse) {
        this.count = count;
        this.orderReverse = orderReverse;
    }
}
