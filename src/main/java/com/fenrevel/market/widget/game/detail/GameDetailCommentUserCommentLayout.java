/*
 * Shows the current user's own comment as a card on the game detail page: a header, the comment
 * text and a device-info row, with a corner drawable painted in onDraw. The child views are looked
 * up once in onFinishInflate, so bindData can only be called after inflation. bindData fills the
 * three children and makes the header and text non-clickable. It then sets two click paths: the
 * device row's reply action opens the comment screen, and a tap on the whole card goes to the
 * caller's CommentActionListener.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.widget.comment.CommentDeviceInfoItemLayout;
import com.fenrevel.market.widget.comment.CommentUserInfoItemView;
import com.fenrevel.market.widget.custom.CustomCardConstraintLayout;
import com.fenrevel.market.widget.text.ReplyContentTextView;

import common.CommentActionListener;
import util.DrawableManager;
import com.fenrevel.market.util.DensityHelper;

/**
 * Description:游戏详情页 评论 中 用户已经评论后的Layout
 */
public class GameDetailCommentUserCommentLayout extends CustomCardConstraintLayout {

    /**
     * Fetched from DrawableManager at construction; the null check in onDraw covers a null result.
     */
    private Drawable background = DrawableManager.getInstance().getCornerDrawable();

    private CommentUserInfoItemView titleView;
    private ReplyContentTextView contentView;
    private CommentDeviceInfoItemLayout deviceInfoView;

    public GameDetailCommentUserCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pins the drawable near the top-left corner, 3dp left of and 2dp above the padded content
        // start, at its intrinsic size; e.g. with 16px left padding at density 2, left = 16 - 6 =
        // 10px.
        int left = getPaddingLeft() - DensityHelper.getInstance().dpToPx(3);
        int top = getPaddingTop() - DensityHelper.getInstance().dpToPx(2);
        // Bounds are set only here, from the padding at construction time, so later padding
        // changes do not move the drawable.
        background.setBounds(left, top, left + background.getIntrinsicWidth(), top + background.getIntrinsicHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three children are found by id once; bindData dereferences them without checks.
        titleView = (CommentUserInfoItemView) findViewById(R.id.fragment_game_detail_comment_header_user_comment_layout_title);
        titleView.setGameDetailCommentHeader(true);
        contentView = (ReplyContentTextView) findViewById(R.id.fragment_game_detail_comment_header_user_comment_layout_content);
        deviceInfoView = (CommentDeviceInfoItemLayout) findViewById(R.id.layout_comment_info);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted after super.onDraw, so it lands on top of anything the base class draws in
        // onDraw.
        if (background != null)
            background.draw(canvas);
    }

    /**
     * 数据设置
     *
     * @param commentItemBean 游戏评论内容存储类
     */
    public void bindData(
            final CommentItemBean commentItemBean,
            GameInfo gameInfo,
            final CommentActionListener listener
    ) {
        titleView.setCommentItemBean(commentItemBean);
        // Header and text are made non-clickable after binding, so they do not take taps
        // themselves.
        titleView.setClickable(false);

        contentView.bindComment(commentItemBean.comment);
        contentView.setClickable(false);

        deviceInfoView.bind(commentItemBean, true, false);
        deviceInfoView.setReplyClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the input-method state before opening the comment screen for this
                        // same commentItemBean, with the flags false and true.
                        SoftInputManager.getInstance().resetInputMethodState();
                        GameNavigator.openComment(
                                getContext(),
                                commentItemBean,
                                false,
                                true
                        );
                    }
                }
        );

        // Set again on every bind, replacing the previous card listener; a null listener makes
        // taps do nothing.
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        listener.onCommentClick();
                    }
                }
        );
    }
}
