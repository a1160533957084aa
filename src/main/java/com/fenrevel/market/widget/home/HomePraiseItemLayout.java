/*
 * Draws a card for one recommended game comment on a rounded card base. The card shows a faint
 * banner behind everything, the game icon, name and score, up to three lines of comment, the
 * commenter's avatar and name along the bottom, and a rating badge at the bottom right.
 * setCommentItemBean stores the bean, resets per-bind state and starts three image loads whose
 * callbacks swap in drawables and invalidate. drawContent builds each text layout on first use,
 * caches it on the bean, and places everything relative to the padding and the icon rect.
 * onMeasure fixes the card size from the screen width and a 164dp height.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.widget.custom.CustomCardConstraintLayout;

import util.BadgeBuilder;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.ui.target.IndexedTarget;
import util.PositionedLayout;
import com.fenrevel.market.util.DensityHelper;
import util.SpacingHelper;
import util.SpanImageHelper;
import com.fenrevel.market.helper2.EmojiManager;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class HomePraiseItemLayout extends CustomCardConstraintLayout {

    private CommentItemBean mCommentItemBean = null;
    private Drawable mGameIconDrawable = null;
    private Drawable bannerDrawable = null;
    /**
     * A 33dp square set 11dp right of and 13dp below the padded top-left corner. The title, score,
     * comment and user rows take their x from its edges.
     */
    private Rect iconBounds = null;
    private Drawable defaultIconDrawable = null;
    private Drawable recommendBadge = null;
    /**
     * The right padding plus 11dp; the comment text and the badge keep this distance from the
     * right edge.
     */
    private float rightPadding = 0;
    /**
     * The user line's height and top y are saved when that line is built, so the badge can be
     * centred on it during later draws.
     */
    private float userNameLineHeight = 0;
    private float userNameTop = 0;
    /**
     * A span image shared with the user line. It starts as the placeholder avatar, and the avatar
     * load swaps its drawable.
     */
    private SpanImageHelper avatarDrawable = null;

    public HomePraiseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int left = getPaddingLeft() + DensityHelper.getInstance().dpToPx(11);
        int top = getPaddingTop() + DensityHelper.getInstance().dpToPx(13);
        iconBounds = new Rect(left, top,
                left + DensityHelper.getInstance().dpToPx(33),
                top + DensityHelper.getInstance().dpToPx(33));
        defaultIconDrawable = getResources().getDrawable(R.drawable.shape_game_icon_default);
        rightPadding = getPaddingRight() + DensityHelper.getInstance().dpToPx(11);
        avatarDrawable = new SpanImageHelper(getResources().getDrawable(R.drawable.icon_user_avatar))
                .setBounds(0, 0, DensityHelper.getInstance().dpToPx(25), DensityHelper.getInstance().dpToPx(25));
        // Sets the inherited corner radius to 8dp and sets the inherited corner flags used by the
        // card base.
        mRadius = DensityHelper.getInstance().dpToPx(8);
        mCornerFlags = 15;
    }

    public void setCommentItemBean(final CommentItemBean commentItemBean) {
        mCommentItemBean = commentItemBean;
        // The previous bean's icon and banner are cleared so they do not show on this bind. The
        // user line is cleared on the bean so it is rebuilt with this view's avatar helper, which
        // also refreshes userNameTop and userNameLineHeight for the badge.
        mGameIconDrawable = null;
        bannerDrawable = null;
        commentItemBean.mUserNameLayout = null;
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(commentItemBean.game.versionInfo.icon)
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int position, String key, Drawable drawable) {
                        // Only a result whose key equals this bean's icon URL is applied, and the
                        // redraw is limited to the icon rect.
                        if (commentItemBean.game.versionInfo.icon.equals(key)) {
                            mGameIconDrawable = drawable;
                            invalidate(iconBounds);
                        }
                    }
                }.setLabel(commentItemBean.game.versionInfo.icon))
                .setDefaultStyle()
                .start3();
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(commentItemBean.game.banner)
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int position, String key, Drawable drawable) {
                        if (commentItemBean.game.banner.equals(key)) {
                            // mutate gives the banner its own drawable state, so the alpha of 11
                            // out of 255 applies only here and turns the banner into a faint tint.
                            bannerDrawable = drawable.mutate();
                            bannerDrawable.setAlpha(11);
                            invalidate();
                        }
                    }
                }.setLabel(commentItemBean.game.banner))
                .setRoundedCorners(8)
                .start3();
        // The star value is halved and truncated: 10 gives 5, and 9 gives 4 (4.5 truncated).
        // Exactly 5 picks the five-star string and its background. Any lower value picks the other
        // string, formatted with star, and the other background.
        int star = (int) (commentItemBean.star / 2.0f);
        recommendBadge = new BadgeBuilder()
                .setTextLayout(new TextLayoutBuilder()
                        .text(getResources().getString(
                                star == 5 ?
                                        R.string.text_home_amway_wall_recommend_5 :
                                        R.string.text_home_amway_wall_recommend_4,
                                star))
                        .setTextSize(DensityHelper.getInstance().dpToPx(10))
                        .setTextColor(getResources().getColor(R.color.color_common_white))
                        .setWidth(BoxApplication.displayMetrics.widthPixels)
                        .setBold(true)
                        .build())
                .setPaddingLeft(DensityHelper.getInstance().dpToPx(3))
                .setPaddingRight(DensityHelper.getInstance().dpToPx(3))
                .setFlags(9)
                .setCornerRadius(DensityHelper.getInstance().dpToPx(3))
                .setHeight(DensityHelper.getInstance().dpToPx(13))
                .setBackgroundColor(star < 5 ? 0xFFACD7FF : 0xFFFEB8B4);
        final String avatarUrl = commentItemBean.commentUser.headIcon;
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(avatarUrl)
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int position, String key, Drawable drawable) {
                        if (avatarUrl.equals(key)) {
                            // The 25dp bounds are reapplied to the loaded image. invalidate then
                            // redraws the user line that embeds this helper.
                            avatarDrawable.setDrawable(drawable)
                                    .setBounds(0, 0, DensityHelper.getInstance().dpToPx(25), DensityHelper.getInstance().dpToPx(25));
                            invalidate();
                        }
                    }
                }.setLabel(avatarUrl))
                .setCircleCrop()
                .start3();
    }

    @Override
    public void drawBase(Canvas canvas) {
        super.drawBase(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The banner fills the padded area and is drawn first, so everything else sits on top of
        // it.
        if (bannerDrawable != null) {
            int l = getPaddingLeft();
            int t = getPaddingTop();
            int r = getWidth() - getPaddingRight();
            int b = getHeight() - getPaddingBottom();
            bannerDrawable.setBounds(l, t, r, b);
            bannerDrawable.draw(canvas);
        }
        // The icon or its placeholder is drawn even before a bean is bound, unlike the text below.
        if (mGameIconDrawable == null) {
            defaultIconDrawable.setBounds(iconBounds);
            defaultIconDrawable.draw(canvas);
        } else {
            mGameIconDrawable.setBounds(iconBounds);
            mGameIconDrawable.draw(canvas);
        }
        if (mCommentItemBean == null || getWidth() <= 0)
            return;
        // Text layouts are cached on the bean and built on first draw from the current width; the
        // user line is rebuilt after each bind. The
        // title keeps 56dp free at the right and is cut to one line with an ellipsis.
        if (mCommentItemBean.mTitleLayout == null) {
            // For example, with no padding and a 270dp card, the icon's right edge is at 44dp, so
            // the title wraps at 270 - 44 - 7 - 56 = 163dp.
            mCommentItemBean.mTitleLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .setBold(true)
                            .text(mCommentItemBean.game.name)
                            .setTextSize(DensityHelper.getInstance().dpToPx(15))
                            .setTextColor(getResources().getColor(R.color.color_text))
                            .setWidth(getWidth() - iconBounds.right - DensityHelper.getInstance().dpToPx(7) - DensityHelper.getInstance().dpToPx(56))
                            .setEllipsizeEnd(true)
                            .setMaxLines(1)
                            .build())
                    .setX(iconBounds.right + DensityHelper.getInstance().dpToPx(7))
                    .setY(getPaddingTop() + DensityHelper.getInstance().dpToPx(14));
        }
        mCommentItemBean.mTitleLayout.draw(canvas);
        if (mCommentItemBean.mScoreLayout == null) {
            // The score row is a 12dp score icon, spacing, then the score to one decimal (8.66
            // becomes 8.7). It shares the title's x and starts 19dp below it.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpanImageHelper.append(ssb, new SpanImageHelper(getResources().getDrawable(R.drawable.icon_home_score_blue))
                    .setBounds(0, 0, DensityHelper.getInstance().dpToPx(12), DensityHelper.getInstance().dpToPx(12)));
            SpacingHelper.appendSpace(ssb, 3);
            ssb.append(String.format("%.1f", mCommentItemBean.game.score));
            mCommentItemBean.mScoreLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .setBold(true)
                            .text(ssb)
                            .setTextSize(DensityHelper.getInstance().dpToPx(12))
                            .setTextColor(getResources().getColor(R.color.color_blue))
                            .setWidth(getWidth())
                            .setEllipsizeEnd(true)
                            .setMaxLines(1)
                            .build())
                    .setX(iconBounds.right + DensityHelper.getInstance().dpToPx(7))
                    .setY(getPaddingTop() + DensityHelper.getInstance().dpToPx(33));
        }
        mCommentItemBean.mScoreLayout.draw(canvas);
        if (mCommentItemBean.mDescLayout == null) {
            // The comment is converted to emoji spans and spans from the icon's left edge to
            // rightPadding. It is cut to three lines with 7dp extra line spacing and starts 57dp
            // below the top padding.
            mCommentItemBean.mDescLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .text(EmojiManager.getInstance().toEmojiSpannable(mCommentItemBean.comment.content))
                            .setTextSize(DensityHelper.getInstance().dpToPx(12))
                            .setTextColor(getResources().getColor(R.color.color_text))
                            .setWidth((int) (getWidth() - iconBounds.left - rightPadding))
                            .setLineSpacingExtra(DensityHelper.getInstance().dpToPx(7))
                            .setEllipsizeEnd(true)
                            .setMaxLines(3)
                            .build())
                    .setX(iconBounds.left)
                    .setY(getPaddingTop() + DensityHelper.getInstance().dpToPx(57));
        }
        mCommentItemBean.mDescLayout.draw(canvas);
        if (mCommentItemBean.mUserNameLayout == null) {
            // The user line is the prefix, spacing, the shared avatar span, spacing, then the
            // nickname. Its width leaves 59dp plus the right padding free at the right, which is
            // where the badge is drawn.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("来自");
            SpacingHelper.appendSpace(ssb, 7);
            SpanImageHelper.append(ssb, avatarDrawable);
            SpacingHelper.appendSpace(ssb, 6);
            ssb.append(mCommentItemBean.commentUser.nickName);
            mCommentItemBean.mUserNameLayout = new PositionedLayout(
                    new TextLayoutBuilder()
                            .text(ssb)
                            .setTextSize(DensityHelper.getInstance().dpToPx(12))
                            .setTextColor(getResources().getColor(R.color.color_text_gray_light))
                            .setWidth(getWidth() - iconBounds.left - DensityHelper.getInstance().dpToPx(59) - getPaddingRight())
                            .setEllipsizeEnd(true)
                            .setMaxLines(1)
                            .build());
            // The line is anchored to the bottom: y = height - bottom padding - 14dp - line
            // height, so its bottom sits 14dp above the padding.
            userNameLineHeight = mCommentItemBean.mUserNameLayout.getLinesHeight(0, 0);
            mCommentItemBean.mUserNameLayout.setX(iconBounds.left)
                    .setY(getHeight() - (getPaddingBottom() + DensityHelper.getInstance().dpToPx(14) + userNameLineHeight));
            userNameTop = mCommentItemBean.mUserNameLayout.getY();
        }
        mCommentItemBean.mUserNameLayout.draw(canvas);
        if (recommendBadge != null) {
            // The badge is right-aligned at rightPadding and centred on the user line: t =
            // userNameTop + (lineHeight - badgeHeight) / 2. For example, a 40px line and a 26px
            // badge put the badge's top 7px below the line's top.
            int l = (int) (getWidth() - rightPadding - recommendBadge.getIntrinsicWidth());
            int t = (int) (userNameTop + (userNameLineHeight - recommendBadge.getIntrinsicHeight()) / 2.0f);
            int r = l + recommendBadge.getIntrinsicWidth();
            int b = t + recommendBadge.getIntrinsicHeight();
            recommendBadge.setBounds(l, t, r, b);
            recommendBadge.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are exact regardless of the parent. On a 1080px-wide screen with no padding
        // the card is 810px wide, and its height is 164dp plus the vertical padding.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(BoxApplication.displayMetrics.widthPixels * 3 / 4 + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DensityHelper.getInstance().dpToPx(164) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
