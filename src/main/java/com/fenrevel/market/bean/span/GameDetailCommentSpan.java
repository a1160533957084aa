/*
 * Draws a complete comment card for the game detail page onto a view's canvas. The card holds the
 * avatar at the view padding, a right-aligned relative time, a single-line nickname, a rating bar,
 * and up to three lines of comment text with emoji turned into spans. Positions use the width
 * field set through setWidth, while the view's own width only gates drawing. The time, name and
 * content layouts are built on the first draw and then reused. Clearing the public layout fields
 * to null is what makes draw rebuild them.
 */
package com.fenrevel.market.bean.span;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

import util.PositionedLayout;
import util.RatingBarDrawable;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.helper2.EmojiManager;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.format.DateFormatter;

public class GameDetailCommentSpan {
    public Drawable mUserDefaultDrawable = BoxApplication.instance.getResources()
            .getDrawable(R.drawable.icon_user_avatar);
    public Drawable mUserIconDrawable;
    public PositionedLayout mUserNameLayout;
    public PositionedLayout mTimeLayout;
    public RatingBarDrawable mRatingBarDrawable = new RatingBarDrawable();

    private CommentItemBean mCommentItemBean;

    private Rect mUserIconRect = new Rect();
    private Rect mUserNameMarginRect = new Rect();
    public PositionedLayout mContentLayout;
    /**
     * The card width that all horizontal positions and text widths come from. It must be set
     * before the first draw, or the layouts are built against zero.
     */
    public int width;
    public int height;

    public void setGameDetailInfo() {
        // Same avatar, name-margin and rating-bar presets as CommentTitleSpan, and also sets
        // height to 129dp.
        setUserIconInfo(38);
        setUserNameInfo(7, 10, 8);
        setRatingBarInfo(49, 9, 1, 0, 0, 0);
        height = DensityHelper.getInstance().dpToPx(129f);
    }

    /**
     * Only stores the bean and its rating, with the stored star value halved onto a five-star
     * scale (8 becomes 4). No avatar is loaded here.
     */
    public void setCommentItemBean(CommentItemBean commentItemBean) {
        mCommentItemBean = commentItemBean;
        mRatingBarDrawable.setRating(5, commentItemBean.star / 2f);
    }

    public void setUserIconInfo(int size) {
        int sizeInt = DensityHelper.getInstance().dpToPx(size);
        int width = 0 + sizeInt;
        int height = width;
        mUserIconRect = new Rect(0, 0, width, height);
    }

    public void setUserNameInfo(int left, int right, int bottom) {
        mUserNameMarginRect.left = DensityHelper.getInstance().dpToPx(left);
        mUserNameMarginRect.right = DensityHelper.getInstance().dpToPx(right);
        mUserNameMarginRect.bottom = DensityHelper.getInstance().dpToPx(bottom);
    }

    public void setRatingBarInfo(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mRatingBarDrawable.setWidth(DensityHelper.getInstance().dpToPx(width));
        mRatingBarDrawable.setHeight(DensityHelper.getInstance().dpToPx(height));
        mRatingBarDrawable.setPadding(
                DensityHelper.getInstance().dpToPx(paddingLeft),
                DensityHelper.getInstance().dpToPx(paddingTop),
                DensityHelper.getInstance().dpToPx(paddingRight),
                DensityHelper.getInstance().dpToPx(paddingBottom));
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void draw(View view, Canvas canvas) {
        if (mCommentItemBean == null || view.getWidth() == 0) {
            return;
        }

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        canvas.save();
        // offsetTo gets absolute values here, so repeated draws keep the avatar at the padding
        // corner and do not drift.
        mUserIconRect.offsetTo(paddingLeft, paddingTop);
        // mUserIconDrawable is only assigned from outside this class. Until then the default
        // avatar is drawn.
        if (mUserIconDrawable == null) {
            mUserDefaultDrawable.setBounds(mUserIconRect);
            mUserDefaultDrawable.draw(canvas);
        } else {
            mUserIconDrawable.setBounds(mUserIconRect);
            mUserIconDrawable.draw(canvas);
        }
        canvas.restore();


        if (mTimeLayout == null) {
            mTimeLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .setWidth(BoxApplication.instance.widthPixels)
                            .setText(DateFormatter.getInstance().formatRelativeTime(mCommentItemBean.comment.createTime))
                            .setTextColor(0xFFBCBCBC)
                            .setTextSize(DensityHelper.getInstance().dpToPx(11f))
                            .build());
            // Right-aligned to the width field minus right padding. The line width is then added
            // to the right margin, so the name's width leaves room for the time.
            mTimeLayout.setX(width - paddingRight - mTimeLayout.lineWidth);
            mTimeLayout.setY(mUserIconRect.top + (mUserIconRect.height() - mTimeLayout.descent + mTimeLayout.ascent) / 2f);
            mUserNameMarginRect.right += mTimeLayout.lineWidth;
        }
        mTimeLayout.draw(canvas);

        if (mUserNameLayout == null) {
            // By now the avatar rect includes the left padding, so its right edge is an absolute
            // x.
            mUserNameMarginRect.left += mUserIconRect.right;
            mUserNameLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .setWidth(width - mUserNameMarginRect.left - mUserNameMarginRect.right)
                            .setText(mCommentItemBean.commentUser.nickName)
                            .setTextColor(0xFF333333)
                            .setTextSize(DensityHelper.getInstance().dpToPx(13f))
                            .build());
            mUserNameLayout.setX(mUserNameMarginRect.left);
            // Centres the name plus the bar height and bottom margin against the avatar, which
            // places the name in the upper part of the avatar row.
            mUserNameLayout.setY(mUserIconRect.top + (mUserIconRect.height() - mUserNameLayout.descent + mUserNameLayout.ascent - mRatingBarDrawable.getHeight() - mUserNameMarginRect.bottom) / 2f);
        }
        mUserNameLayout.draw(canvas);


        // Drawn without a canvas translate, unlike the text layouts, which each carry their own x
        // and y.
        mRatingBarDrawable.drawRating(canvas);


        // Comment text wraps to the width inside the horizontal padding, with at most three lines
        // and 7dp of extra line spacing. It starts at a fixed 59dp from the top, below the header
        // row.
        if (mContentLayout == null) {
            mContentLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .setWidth(width - paddingLeft - paddingRight)
                            .setText(EmojiManager.getInstance().toEmojiSpannable(mCommentItemBean.comment.content))
                            .setTextColor(0xFF333333)
                            .setTextSize(DensityHelper.getInstance().dpToPx(13f))
                            .setMaxLines(3)
                            .setLineSpacingExtra(DensityHelper.getInstance().dpToPx(7f))
                            .build());
            mContentLayout.setX(paddingLeft);
            mContentLayout.setY(DensityHelper.getInstance().dpToPx(59f));
        }
        mContentLayout.draw(canvas);
    }

}
