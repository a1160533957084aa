/*
 * Comment star view for game detail that receives a CommentStarBean for the star summary and, as a
 * list view, CommentItemBean pages through the load callbacks.
 */
package com.fenrevel.market.contract.game.detail;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.comment.CommentStarBean;
import com.fenrevel.market.callback.comment.FragmentView;
import com.fenrevel.market.listener.BaseListView;

public interface CommentStarView extends FragmentView, BaseListView<CommentItemBean> {
    /**
     * 评论星级
     *
     * @param bean
     */
    void showStars(CommentStarBean bean);
}
