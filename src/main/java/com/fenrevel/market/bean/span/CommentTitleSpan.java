/*
 * Draws the header row of a comment straight onto a view's canvas, with no child views. The row
 * holds an avatar, a relative time right-aligned on the avatar's row, the nickname (optionally
 * with a pin icon and cut to fit), and a rating bar unless in archive mode. It can also show a
 * notice line in the game-detail header. The size setters convert dp to px and must run before
 * setCommentItemBean, which shifts the avatar rect by the view padding and starts loading the
 * avatar. draw builds each text layout on its first call and reuses it afterwards. That first draw
 * also grows mUserNameMarginRect, so later width or bean changes are not laid out again.
 */
package com.fenrevel.market.bean.span;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

import java.lang.ref.WeakReference;

import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.ImageLoader;
import util.PositionedLayout;
import util.RatingBarDrawable;
import com.fenrevel.market.util.DensityHelper;
import util.SpacingHelper;
import util.SpanImageHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.format.DateFormatter;

public class CommentTitleSpan {
    /**
     * Drawn in the avatar rect until the loaded head icon arrives in mUserIconDrawable.
     */
    public Drawable mUserDefaultDrawable = BoxApplication.instance.getResources()
            .getDrawable(R.drawable.icon_user_avatar);
    public Drawable mUserIconDrawable;
    public PositionedLayout mUserNameLayout;
    public PositionedLayout mTimeLayout;
    public RatingBarDrawable mRatingBarDrawable = new RatingBarDrawable();

    private CommentItemBean mCommentItemBean;

    private Rect mUserIconRect = new Rect();
    /**
     * Starts as raw dp-to-px margins, but the first draw adds the time text width to right and the
     * avatar's right edge to left. After that it holds absolute x positions, not margins.
     */
    private Rect mUserNameMarginRect = new Rect();

    public PositionedLayout mNoticeLayoutBean;//游戏详情页使用

    public void setGameDetailInfo() {
        // Preset sizes: a 38dp avatar, name margins of 7dp left, 10dp right and 8dp bottom, and a
        // 49x9dp rating bar with 1dp left padding.
        setUserIconInfo(38);
        setUserNameInfo(7, 10, 8);
        setRatingBarInfo(49, 9, 1, 0, 0, 0);
    }

    public boolean mIsArchive;

    public void setIsArchive(boolean isArchive) {
        mIsArchive = isArchive;
    }

    public boolean mIsGameDetailCommentHeader;

    public void setGameDetailCommentHeader(boolean isGameDetailCommentHeader) {
        mIsGameDetailCommentHeader = isGameDetailCommentHeader;
    }

    public void setCommentItemBean(View view, CommentItemBean commentItemBean) {
        mCommentItemBean = commentItemBean;

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        // offsetTo is given the current position plus padding, so every call moves the avatar
        // further by the padding. Call this once, after setUserIconInfo, because that method
        // resets the rect to the origin.
        mUserIconRect.offsetTo(mUserIconRect.left + paddingLeft, mUserIconRect.top + paddingTop);

        // The loader's callback holds only a weak reference, so a pending load does not keep the
        // view alive. When the image arrives, the callback stores it and invalidates the view so
        // draw swaps out the default avatar.
        WeakReference<View> weakView = new WeakReference<>(view);
        new ImageLoader.RequestBuilder()
                .setContext(view.getContext())
                .setModel(mCommentItemBean.commentUser.headIcon)
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int resId, String url, Drawable drawable) {
                        mUserIconDrawable = drawable;
                        if (weakView.get() != null) {
                            weakView.get().invalidate();
                        }
                    }
                }).start3();
        // The bean's star value is halved onto a five-star bar, so star 7 shows 3.5 stars.
        mRatingBarDrawable.setRating(5, commentItemBean.star / 2f);
    }

    public void setUserIconInfo(int size) {
        int sizeInt = DensityHelper.getInstance().dpToPx(size);
        int width = 0 + sizeInt;
        int height = width;
        // A square rect at the origin, size dp converted to px. Replacing the rect drops any
        // padding offset already applied.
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

    public void draw(View view, Canvas canvas) {
        // Nothing is drawn until a bean with a user is set and the view has been laid out with a
        // non-zero width.
        if (mCommentItemBean == null || view.getWidth() == 0 || mCommentItemBean.commentUser == null) {
            return;
        }

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        int width = view.getWidth();

        canvas.save();
        if (mUserIconDrawable == null) {
            mUserDefaultDrawable.setBounds(mUserIconRect);
            mUserDefaultDrawable.draw(canvas);
        } else {
            mUserIconDrawable.setBounds(mUserIconRect);
            mUserIconDrawable.draw(canvas);
        }
        canvas.restore();


        if (mTimeLayout == null) {
            // Laid out against the full screen width and then right-aligned by its own line width.
            // For example, a 1080px view with 30px right padding and 120px of text gives x = 930.
            mTimeLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .setWidth(BoxApplication.instance.widthPixels)
                            .setText(DateFormatter.getInstance().formatRelativeTime(mCommentItemBean.comment.createTime))
                            .setTextColor(0xFFBCBCBC)
                            .setTextSize(DensityHelper.getInstance().dpToPx(11f))
                            .build());
            mTimeLayout.setX(width - paddingRight - mTimeLayout.lineWidth);
            // Centres the text block (descent minus ascent) inside the avatar's height, starting
            // from the avatar's top.
            mTimeLayout.setY(mUserIconRect.top + (mUserIconRect.height() - mTimeLayout.descent + mTimeLayout.ascent) / 2f);
            // Adds the time text's width to the right margin, so it is part of the width worked
            // out for the nickname below.
            mUserNameMarginRect.right += mTimeLayout.getWidth();
        }
        mTimeLayout.draw(canvas);

        if (mUserNameLayout == null) {
            // The nickname starts after the avatar's right edge plus the left margin.
            mUserNameMarginRect.left += mUserIconRect.right;
            SpannableStringBuilder builderName = new SpannableStringBuilder(mCommentItemBean.commentUser.nickName);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //设置置顶信息
            if (mCommentItemBean.comment.topStatus == 999) {
                builder = new SpannableStringBuilder();
                SpacingHelper.appendSpace(builder, 7f);
                SpanImageHelper.append(builder, view.getResources().getDrawable(R.drawable.icon_comment_top));
            }
            builderName.append(builder);
            // The width available to the nickname is the grown right value, minus 10dp, minus the
            // grown left value.
            int maxLineWidth = mUserNameMarginRect.right - DensityHelper.getInstance().dpToPx(10f) - mUserNameMarginRect.left;//计算nickname可用宽度
            Layout testLayout = new TextLayoutBuilder()
                    .setWidth(maxLineWidth)
                    .setText(builderName)
                    .setTextColor(0xFF333333)
                    .setTextSize(DensityHelper.getInstance().dpToPx(13f))
                    .build();
            // When the name plus suffix wraps, the cut point is the character offset on the first
            // line at maxLineWidth minus the widths of "..." and the suffix. For example, with
            // 200px available, 12px for "..." and 30px for the pin, the nickname is cut at x =
            // 158. "..." and the suffix are then added back.
            if (testLayout.getLineCount() > 1) {//如果大于一行，则重新截取字符串
                float ellipsizeWith = testLayout.getPaint().measureText("...");
                float guideWidth = ellipsizeWith + testLayout.getPaint().measureText(builder, 0, builder.length());
                int removeIndex = testLayout.getOffsetForHorizontal(0, maxLineWidth - guideWidth);
                builderName.clear();
                builderName.append(mCommentItemBean.commentUser.nickName.subSequence(0, removeIndex));
                builderName.append("...");
                builderName.append(builder);

            }
            Layout layout = new TextLayoutBuilder()
                    .setWidth(maxLineWidth)
                    .setText(builderName)
                    .setTextColor(0xFF333333)
                    .setTextSize(DensityHelper.getInstance().dpToPx(13f))
                    .build();
            mUserNameLayout = new PositionedLayout(layout);
            mUserNameLayout.setX(mUserNameMarginRect.left);
            // Archive rows have no rating bar, so the name is centred on the avatar alone.
            // Otherwise the bar height and bottom margin are also taken from the space, which
            // lifts the name so name and bar sit together. For example, an avatar of 100, text 40,
            // bar 20 and margin 20 gives top + 10.
            if (mIsArchive) {
                mUserNameLayout.setY(mUserIconRect.top + (mUserIconRect.height() - mUserNameLayout.descent + mUserNameLayout.ascent) / 2f);
            } else {
                mUserNameLayout.setY(mUserIconRect.top + (mUserIconRect.height() - mUserNameLayout.descent + mUserNameLayout.ascent - mRatingBarDrawable.getHeight() - mUserNameMarginRect.bottom) / 2f);
            }

        }
        mUserNameLayout.draw(canvas);


        int x = mUserNameMarginRect.left;
        // The bar's bottom sits 4dp above the avatar's bottom edge, at the name's x. x then moves
        // past the bar so the notice follows it.
        int y = mUserIconRect.bottom - DensityHelper.getInstance().dpToPx(4f) - mRatingBarDrawable.getHeight();
        if (!mIsArchive) {
            canvas.save();
            canvas.translate(x, y);
            mRatingBarDrawable.drawRating(canvas);
            canvas.restore();
            x += mRatingBarDrawable != null ? mRatingBarDrawable.getWidth() : 0;
        }

        if (mIsGameDetailCommentHeader) {
            // Built once: 5dp right of the bar (or of the name start in archive mode), and allowed
            // the rest of the view width. Its y is set from the name's ascent and the bar height,
            // so it lines up with the bar row.
            if (mNoticeLayoutBean == null) {
                int left = x + DensityHelper.getInstance().dpToPx(5f);
                Layout layout = new TextLayoutBuilder()
                        .setWidth(width - left)
                        .setText(BoxApplication.instance.getResources().getString(R.string.text_game_detail_comment_click_to_update))
                        .setTextColor(0xFF999999)
                        .setTextSize(DensityHelper.getInstance().dpToPx(10f))
                        .build();
                mNoticeLayoutBean = new PositionedLayout(layout);
                mNoticeLayoutBean.setX(left);
                mNoticeLayoutBean.setY(y - (-mUserNameLayout.ascent - mRatingBarDrawable.getHeight()) / 2f);
            }
            mNoticeLayoutBean.draw(canvas);
        }
    }

}
