/*
 * Comment list screen that gets CommentItemBean pages through the list load callbacks and can show
 * one comment, flagged when it is the first.
 */
package com.fenrevel.market.contract.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.callback.comment.ActivityView;
import com.fenrevel.market.listener.BaseListView;

public interface CommentListView extends ActivityView, BaseListView<CommentItemBean> {

    /**
     * 展示评论
     *
     * @param itemBean
     * @param isFirst
     */
    void showComment(CommentItemBean itemBean, boolean isFirst);
}
