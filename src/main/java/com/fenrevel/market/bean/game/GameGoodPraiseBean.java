/*
 * Wraps a list of comment items that is kept out of fastjson serialization and read through a
 * null-safe getter.
 */
package com.fenrevel.market.bean.game;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

import java.util.ArrayList;
import java.util.List;

public class GameGoodPraiseBean extends BaseBean {
    @JSONField(serialize = false)
    public List<CommentItemBean> mPraiseBeanList = new ArrayList<>();

    /**
     * Swaps a null list for a new empty one and keeps it, so callers never get null.
     */
    public List<CommentItemBean> getPraiseBeanList() {
        if (mPraiseBeanList == null) {
            mPraiseBeanList = new ArrayList<>();
        }
        return mPraiseBeanList;
    }
}
