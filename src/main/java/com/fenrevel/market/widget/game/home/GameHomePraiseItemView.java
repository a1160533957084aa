/*
 * Shows a game's banner as its image, with a translucent rounded overlay on top. Over the overlay
 * it draws the game name and comment count, up to three lines of the comment, the commenter's
 * avatar, nickname and stars, and the game icon at the right. setItem clears the cached text
 * layouts and starts three image loads. onDraw builds the layouts lazily because their widths
 * depend on the view width. onDraw keeps a fixed order: the count is built before the title, whose
 * width subtracts it, and the avatar bounds are set before the nickname and stars, which centre on
 * them. The nickname comes before the stars, which start at its end. onLayout resizes the overlay
 * and re-crops the banner.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.transition.Transition;
import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ImageUtils;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.EmojiManager;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class GameHomePraiseItemView extends AppCompatImageView {
    private CommentItemBean mItem;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;

    private float mTitleTextSize = 0;
    private float mCountTextSize = 0;
    private float mContentTextSize = 0;

    private Layout mTitleLayout = null;
    private float mTitleWidth = 0;
    private float mTitleAscent = 0;

    private float mCountAscent = 0;
    private float mCountWidth = 0;
    private Layout mCountLayout = null;
    private Layout mContentLayout = null;

    private int mAvatarTop = 0;
    private int mAvatarBottom = 0;
    private int mAvatarSize = 0;
    private Drawable mAvatarDrawable = null;

    private float mNickNameX = 0;
    private Layout mNickNameLayout = null;
    private float mNickNameEnd;

    private int mStarSize;
    private int mStarMargin;
    private Drawable mStarDrawable;

    private int mTextColor;

    private int mIconSize;
    private int mIconRightMargin;
    private int mIconBottomMargin;
    private Drawable mIconDrawable;

    private RectF mClipRect = new RectF();
    private int mCornerRadius;
    private Drawable mBannerDrawable;
    private int mContentHeight = 0;


    public GameHomePraiseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTitleTextSize = getResources().getDimensionPixelSize(R.dimen.common_text_16);
        mCountTextSize = getResources().getDimensionPixelSize(R.dimen.common_text_10);
        mContentTextSize = getResources().getDimensionPixelSize(R.dimen.common_text_12);

        mPaddingLeft = DensityHelper.getInstance().dpToPx(12);
        mPaddingTop = DensityHelper.getInstance().dpToPx(9);
        // The wide right padding keeps the text clear of the 50 dp icon and its 16 dp right
        // margin.
        mPaddingRight = DensityHelper.getInstance().dpToPx(106);
        mPaddingBottom = DensityHelper.getInstance().dpToPx(9);

        mAvatarSize = DensityHelper.getInstance().dpToPx(26);
        mAvatarDrawable = this.getResources().getDrawable(R.drawable.icon_user_avatar);

        mStarSize = DensityHelper.getInstance().dpToPx(12);
        mStarMargin = DensityHelper.getInstance().dpToPx(4);
        mStarDrawable = this.getResources().getDrawable(R.drawable.icon_star_small);

        // The nickname starts 4 dp to the right of the avatar.
        mNickNameX = mPaddingLeft + mAvatarSize + DensityHelper.getInstance().dpToPx(4);
        mTextColor = this.getResources().getColor(R.color.color_common_white);

        mIconSize = DensityHelper.getInstance().dpToPx(50);
        mIconRightMargin = DensityHelper.getInstance().dpToPx(16);
        mIconBottomMargin = DensityHelper.getInstance().dpToPx(30);
        mIconDrawable = this.getResources().getDrawable(R.drawable.shape_game_icon_default);

        mCornerRadius = DensityHelper.getInstance().dpToPx(8);
    }

    public void setItem(CommentItemBean item) {
        // Rebinding an equal item does nothing, which avoids restarting the image loads. A null
        // item throws here.
        if (item.equals(mItem)) {
            return;
        }
        this.mItem = item;
        // Clearing the cached layouts forces onDraw to rebuild them for the new item. The
        // drawables reset to defaults so the previous item's avatar and icon are not shown while
        // the new ones load.
        mTitleLayout = null;
        mTitleWidth = 0;
        mTitleAscent = 0;
        mCountLayout = null;
        mCountWidth = 0;
        mCountAscent = 0;
        mContentLayout = null;
        mContentHeight = 0;
        mNickNameLayout = null;
        mNickNameEnd = 0;
        mAvatarDrawable = this.getResources().getDrawable(R.drawable.icon_user_avatar);
        mIconDrawable = this.getResources().getDrawable(R.drawable.shape_game_icon_default);

        // The banner request stores its result and re-crops it through updateBanner, and the
        // loader's placeholder becomes the background in the meantime.
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(this.getContext()))
                .setModel(item.game.banner)
                .setImageView(this)
                .setRoundedCorners(8)
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // The loader reports through onResourceReady, and this forwards it to
                        // onImageReady with a cast to Drawable.
                        onImageReady((Drawable) resource, transition);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, Transition transition) {
                        super.onImageReady(drawable, transition);
                        // The banner result is dropped once the hosting activity is finishing.
                        if (ViewUtils.isActivityFinishing(ViewUtils.unwrapActivity(GameHomePraiseItemView.this.getContext()))) {
                            return;
                        }
                        mBannerDrawable = drawable;
                        updateBanner();
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        setBackgroundDrawable(placeholder);
                    }
                })
                .start3();

        // A null avatar result keeps the default avatar.
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(this.getContext()))
                .setModel(item.commentUser.headIcon)
                .setCircleCrop()
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onImageReady((Drawable) resource, transition);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, Transition transition) {
                        super.onImageReady(drawable, transition);
                        // The captured item is compared by reference, so a result that arrives
                        // after the view was rebound to another item is discarded.
                        if (drawable != null && item == mItem) {
                            mAvatarDrawable = drawable;
                            invalidate();
                        }
                    }
                })
                .start3();

        // A null icon result keeps the default icon shape.
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(this.getContext()))
                .setModel(item.game.versionInfo.icon)
                .setDefaultStyle()
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onImageReady((Drawable) resource, transition);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, Transition transition) {
                        super.onImageReady(drawable, transition);
                        if (drawable != null && item == mItem) {
                            mIconDrawable = drawable;
                            invalidate();
                        }
                    }
                })
                .start3();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A half-transparent black rounded rect over the whole view forms the backdrop for the
        // text; mClipRect is set in onLayout.
        mPaint.setColor(0x80000000);
        canvas.drawRoundRect(mClipRect, mCornerRadius, mCornerRadius, mPaint);

        if (mItem != null) {
            // The count layout must exist before the title is built, because the title width
            // subtracts mCountWidth.
            prepareCountLayout(null);
            drawTitle(canvas);
            if (mCountLayout != null) {
                canvas.save();
                float tx = mPaddingLeft + mTitleWidth + mStarMargin;
                // Ascents are negative, and this lines the count's baseline up with the title's.
                // For example, padding 27, title ascent -30 and count ascent -20 give a title
                // baseline of 57 and ty = 37, so the count baseline is 37 + 20 = 57.
                float ty = mPaddingTop - mTitleAscent + mCountAscent;
                canvas.translate(tx, ty);
                mCountLayout.draw(canvas);
                canvas.restore();
            }
            drawContent(canvas);

            if (mAvatarDrawable != null) {
                int left = mPaddingLeft;
                // The avatar sits at the bottom left. Its top and bottom are kept for centring the
                // nickname and the stars.
                int top = getHeight() - mPaddingBottom - mAvatarSize;
                int right = left + mAvatarSize;
                int bottom = top + mAvatarSize;

                mAvatarDrawable.setBounds(left, top, right, bottom);
                mAvatarDrawable.draw(canvas);

                mAvatarTop = top;
                mAvatarBottom = bottom;
            }

            drawNickName(canvas);
            drawStars(canvas);
            drawIcon(canvas);
        }
    }

    private void drawTitle(Canvas canvas) {
        if (mTitleLayout == null) {
            // The title is built only when the game has a non-empty name. Otherwise no
            // title is drawn and mTitleWidth stays 0.
            if (mItem != null) {
                if (mItem.game != null) {
                    if (!TextUtils.isEmpty(mItem.game.name)) {
                        mTitleLayout = new TextLayoutBuilder()
                                .text(mItem.game.name)
                                .setTextSize(mTitleTextSize)
                                .setTextColor(mTextColor)
                                .setBold(true)
                                .setWidth((int) (getWidth() - mPaddingLeft - mPaddingRight - mCountWidth - mStarMargin))
                                .setMaxLines(1)
                                .setEllipsizeEnd(true)
                                .build();

                        mTitleWidth = mTitleLayout.getLineWidth(0);
                        mTitleAscent = mTitleLayout.getLineAscent(0);
                    }
                }
            }
        }
        if (mTitleLayout != null) {
            if (canvas != null) {
                canvas.save();
                canvas.translate(mPaddingLeft, mPaddingTop);
                mTitleLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void prepareCountLayout(Canvas canvas) {
        if (mCountLayout == null) {
            if (mItem != null) {
                if (mItem.game != null) {
                    // This is built only once the view has a width, and the text is commentCount
                    // followed by a fixed suffix.
                    if (getWidth() > 0) {
                        mCountLayout = new TextLayoutBuilder()
                                .text(String.valueOf(mItem.game.commentCount) + "评价")
                                .setTextSize(mCountTextSize)
                                .setTextColor(mTextColor)
                                .setWidth(getWidth())
                                .build();
                        mCountWidth = mCountLayout.getLineWidth(0);
                        mCountAscent = mCountLayout.getLineAscent(0);
                    }
                }
            }
        }
    }

    private void drawContent(Canvas canvas) {
        if (mContentLayout == null) {
            if (mItem != null) {
                if (mItem.comment != null) {
                    if (!TextUtils.isEmpty(mItem.comment.content)) {
                        mContentLayout = new TextLayoutBuilder()
                                .text(EmojiManager.getInstance().toEmojiSpannable(mItem.comment.content))
                                .setTextSize(mContentTextSize)
                                .setTextColor(mTextColor)
                                .setWidth(getWidth() - mPaddingLeft - mPaddingRight)
                                .setMaxLines(3)
                                .build();
                        // The total height assumes all lines match the first. For example, 3 lines
                        // of 16 px give 48.
                        mContentHeight = mContentLayout.getLineBottom(0) - mContentLayout.getLineTop(0);
                        mContentHeight *= mContentLayout.getLineCount();
                    }
                }
            }
        }
        if (mContentLayout != null) {
            if (canvas != null) {
                canvas.save();
                // The content is centred between the title baseline and the avatar top. For
                // example, height 200, top padding 10, title ascent -20, avatar 26 and bottom
                // padding 10 give a 134 px band from 30 to 164. A 48 px block then starts at 30 +
                // 43 = 73.
                float y = mPaddingTop - mTitleAscent + (getHeight() - mPaddingTop + mTitleAscent - mAvatarSize - mPaddingBottom - mContentHeight) / 2;
                canvas.translate(mPaddingLeft, y);
                mContentLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawNickName(Canvas canvas) {
        if (mNickNameLayout == null) {
            if (mItem != null) {
                if (mItem.commentUser != null) {
                    if (!TextUtils.isEmpty(mItem.commentUser.nickName)) {
                        if (getWidth() > 0) {
                            String nickName = mItem.commentUser.nickName;
                            mNickNameLayout = new TextLayoutBuilder()
                                    .text(mItem.commentUser.nickName)
                                    .setTextSize(mContentTextSize)
                                    .setTextColor(mTextColor)
                                    .setWidth((int) (getWidth() - mNickNameX - (mStarMargin + mStarSize) * ((mItem.star + 1) / 2)))
                                    .setMaxLines(1)
                                    .setEllipsizeEnd(true)
                                    .build();
                            // The stars are drawn starting from this end x.
                            mNickNameEnd = mNickNameX + mNickNameLayout.getLineWidth(0);
                        }
                    }
                }
            }
        }
        if (mNickNameLayout != null) {
            if (canvas != null) {
                canvas.save();
                // Ascent is negative, so (avatar height + ascent - descent) / 2 centres the text's
                // ascent-to-descent box inside the avatar's height.
                float y = mAvatarTop +
                        ((mAvatarBottom - mAvatarTop +
                                mNickNameLayout.getPaint().ascent() - mNickNameLayout.getPaint().descent()) / 2);
                canvas.translate(mNickNameX, y);
                mNickNameLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawStars(Canvas canvas) {
        if (mItem != null) {
            if (canvas != null) {
                // star / 2 stars are drawn, so star 7 draws 3. The first one sits one margin after
                // the nickname end, and each later one steps by size plus margin.
                for (int i = 0; i < mItem.star / 2; i++) {
                    int left = (int) mNickNameEnd + mStarMargin + mStarMargin * i + mStarSize * i;
                    int top = mAvatarTop + (mAvatarBottom - mAvatarTop - mStarSize) / 2;
                    int right = left + mStarSize;
                    int bottom = top + mStarSize;
                    mStarDrawable.setBounds(left, top, right, bottom);
                    mStarDrawable.draw(canvas);
                }
            }
        }
    }

    private void drawIcon(Canvas canvas) {
        if (mIconDrawable != null) {
            int left = getWidth() - mIconRightMargin - mIconSize;
            // The icon is centred vertically within the height minus the 30 dp bottom margin, and
            // placed 16 dp from the right edge.
            int top = (getHeight() - mIconBottomMargin - mIconSize) / 2;
            int right = left + mIconSize;
            int bottom = top + mIconSize;

            mIconDrawable.setBounds(left, top, right, bottom);
            mIconDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mClipRect.left = 0;
        mClipRect.top = 0;
        mClipRect.right = getWidth();
        mClipRect.bottom = getHeight();
        // A new size needs a new crop, so the banner is processed again whenever layout runs.
        updateBanner();
    }

    private void updateBanner() {
        // Before the view has a size there is nothing to crop to, so the drawable is shown as is.
        if (getWidth() <= 0 || getHeight() <= 0) {
            setImageDrawable(mBannerDrawable);
            return;
        }

        if (mBannerDrawable instanceof BitmapDrawable) {
            try {
                Bitmap bitmapdst = ((BitmapDrawable) mBannerDrawable).getBitmap();
                // The bitmap is centre-cropped to the view size and then rounded with an 8 dp
                // radius.
                bitmapdst = ImageUtils.centerCrop(bitmapdst, getWidth(), getHeight());
                bitmapdst = ImageUtils.roundCorners(bitmapdst, DensityHelper.getInstance().dpToPx(8), 1 | (1 << 1) | (1 << 2) | (1 << 3));

                setImageDrawable(new BitmapDrawable(getResources(), bitmapdst));
                return;
            } catch (OutOfMemoryError ex) {
            } catch (Exception e) {
            }
        }
        setImageDrawable(mBannerDrawable);
    }
}
