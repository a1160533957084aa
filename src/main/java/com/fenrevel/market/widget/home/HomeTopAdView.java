/*
 * Shows a top banner image at a fixed 334:331 ratio with a gradient across the bottom 120dp of the
 * content area. When a tag is set, it also shows a rounded badge with the tag's icon and name at
 * the top-left. setTagInfo starts an image load for the tag icon; the load's callback builds the
 * badge drawable and invalidates, and drawDecorations draws whatever badge is current. A sequence
 * counter makes each setTagInfo call supersede earlier ones, so a late callback from a previous
 * tag is dropped instead of overwriting a newer badge or a cleared one.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.tag.GameTagInfo;

import util.BadgeBuilder;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class HomeTopAdView extends RoundedCornersIconView {

    private Drawable shaderDrawable = null;
    private Drawable adDrawable = null;
    private int tagRequestSeq = 0;

    public HomeTopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRatio_x = 334;
        mRatio_y = 331;
        setScaleType(ScaleType.FIT_XY);
        shaderDrawable = getResources().getDrawable(R.drawable.shape_home_top_shader);

        mCornerFlags = 15;
        mRadius = DensityHelper.getInstance().dpToPx(8);
    }

    @Override
    public int getRealHeight(int width) {
        // Asks the base class for the height of the content width only, then adds vertical padding
        // back. For example, width 700 with 20 left and right padding and 10 top and bottom asks
        // for the height at 660, then adds 20.
        return super.getRealHeight(width - getPaddingLeft() - getPaddingRight()) + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void drawDecorations(Canvas canvas) {
        if (adDrawable != null) {
            // The badge sits at (10dp, 12dp) at its intrinsic size. It is drawn before the
            // gradient, so the gradient paints over it wherever the two overlap.
            int x = DensityHelper.getInstance().dpToPx(10);
            int y = DensityHelper.getInstance().dpToPx(12);
            int right = x + adDrawable.getIntrinsicWidth();
            int bottom = y + adDrawable.getIntrinsicHeight();
            adDrawable.setBounds(x, y, right, bottom);

            adDrawable.draw(canvas);
        }

        if (shaderDrawable != null) {
            int left = getPaddingLeft();
            // The gradient spans the content width and the 120dp above the bottom padding. On a
            // view shorter than that, top goes above the top padding and can be negative.
            int top = getMeasuredHeight() - getPaddingBottom() - DensityHelper.getInstance().dpToPx(120);
            int right = getMeasuredWidth() - getPaddingRight();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            shaderDrawable.setBounds(
                    left,
                    top,
                    right,
                    bottom
            );
            shaderDrawable.draw(canvas);
        }
    }

    public void setTagInfo(GameTagInfo tagInfo) {
        // Incremented on every call, including a null tag, so any load still running from an
        // earlier call sees a mismatch in its callback and is ignored.
        final int requestSeq = ++tagRequestSeq;
        if (tagInfo == null) {
            // Clearing happens at once and starts no image load.
            adDrawable = null;
            invalidate();
        } else {
            // Name and icon are copied into final locals so that the anonymous callback can use
            // them.
            final String title = tagInfo.name;
            final String icon = tagInfo.icon;
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(icon)
                    .setTarget(new IndexedTarget() {
                        @Override
                        public void onIndexedImage(int imageId, String source, Drawable resource) {
                            // A newer setTagInfo call has happened since this load began.
                            if (requestSeq != tagRequestSeq) {
                                return;
                            }
                            // The text layout uses the full screen width with wrap content, so the
                            // badge is sized by its text, not by this view. Integer.MIN_VALUE as
                            // an ARGB int is 0x80000000: black with alpha 0x80.
                            adDrawable = new BadgeBuilder()
                                    .setPaddingLeft(DensityHelper.getInstance().dpToPx(10))
                                    .setPaddingRight(DensityHelper.getInstance().dpToPx(10))
                                    .setTextLayout(
                                            new TextLayoutBuilder()
                                                    .setWidth(BoxApplication.instance.widthPixels)
                                                    .setTextSize(DensityHelper.getInstance().dpToPx(13))
                                                    .setTextColor(BoxApplication.instance.getResources().getColor(R.color.color_common_white))
                                                    .text(title)
                                                    .setWrapContent(true)
                                                    .build()
                                    )
                                    .setIcon(resource)
                                    .setIconPadding(DensityHelper.getInstance().dpToPx(5))
                                    .setFullRounded(true)
                                    .setHeight(DensityHelper.getInstance().dpToPx(22))
                                    .setBackgroundColor(Integer.MIN_VALUE);
                            invalidate();
                        }
                    })
                    .start3();
        }
    }

}
