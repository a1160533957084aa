/*
 * TextView whose contents are drawn by a CommentTitleSpan stored on the comment bean instead of by
 * TextView itself. bindCommentItem creates and configures a new span on each call. onDraw hands
 * the canvas to that span, does not call the superclass, and draws nothing until a bean with a
 * span is bound.
 */
package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.span.CommentTitleSpan;

/**
 * UserName
 */

public class CommentUserInfoItemView extends TextView {

    private boolean mIsGameDetailCommentHeader;
    private CommentItemBean mCommentItemBean;

    public CommentUserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before binding, because the flag is read only when the span is created.
     */
    public void setGameDetailCommentHeader(boolean gameDetailCommentHeader) {
        mIsGameDetailCommentHeader = gameDetailCommentHeader;
    }


    public void setCommentItemBean(CommentItemBean commentItemBean) {
    bindCommentItem(commentItemBean,false);
    }



    public void bindCommentItem(CommentItemBean commentItemBean,boolean isArchive) {
        mCommentItemBean = commentItemBean;

        // Replaces any span already on the bean, so the bean keeps the span from the last view
        // that bound it.
        mCommentItemBean.mCommentTitleSpan = new CommentTitleSpan();

        mCommentItemBean.mCommentTitleSpan.setGameDetailCommentHeader(mIsGameDetailCommentHeader);
        mCommentItemBean.mCommentTitleSpan.setCommentItemBean(this, commentItemBean);
        mCommentItemBean.mCommentTitleSpan.setGameDetailInfo();
        mCommentItemBean.mCommentTitleSpan.setIsArchive(isArchive);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception while the span draws is printed and not rethrown, so that frame is simply
        // left blank.
        try {
            if (mCommentItemBean == null) return;
            if (mCommentItemBean.mCommentTitleSpan == null) return;
            mCommentItemBean.mCommentTitleSpan.draw(this, canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
