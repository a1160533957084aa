/*
 * Draws a video recommendation cover: a full-size dark gradient over the image, a bold one-line
 * title and a one-line description near the bottom edge, and a mark in the top-right corner. That
 * mark is a shared text badge for category items and a video flag icon for the rest. setItemBean
 * records the bean and whether it is a category item, building the badge when first needed.
 * drawDecorations builds the two text layouts on the first draw and caches them on the bean, so
 * they keep the width and height of the first view that drew that bean. onLayout moves the flag
 * horizontally to follow the current width; its top offset and size are fixed when the view is
 * constructed.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.home.HomeVideoItemBean;

import util.BadgeBuilder;
import util.PositionedLayout;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class HomeVideoRecommendItemCover extends RoundedCornersIconView {

    /**
     * Static, so one badge drawable is built once and shared by every instance. Each draw resets
     * its bounds, because every instance places it against its own right edge.
     */
    private static Drawable mCategoryDrawable;

    private float textPadding = DensityHelper.getInstance().dpToPx(10);

    /**
     * Set only in setItemBean; false until the first call.
     */
    private boolean isCategoryItem;
    private HomeVideoItemBean itemBean;

    private Drawable flagDrawable = getResources().getDrawable(R.drawable.icon_home_video_flag);
    private Point flagMargin = new Point(
            DensityHelper.getInstance().dpToPx(8),
            DensityHelper.getInstance().dpToPx(7)
    );
    /**
     * Starts at x = 0, 7dp from the top, at the icon's intrinsic size; onLayout moves it so its
     * right edge is 8dp from the view's right edge.
     */
    private Rect flagBounds = new Rect(
            0,
            flagMargin.y,
            flagDrawable.getIntrinsicWidth(),
            flagMargin.y + flagDrawable.getIntrinsicHeight()
    );

    private Drawable shaderDrawable = getResources().getDrawable(R.drawable.shape_shader_black_bottom_2_top);

    public HomeVideoRecommendItemCover(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.FIT_XY);
        mRadius = DensityHelper.getInstance().dpToPx(8);
        mCornerFlags = 15;
    }

    /**
     * Precondition: itemBean and its customPlateItem must be non-null, since both are dereferenced
     * here. Nothing is invalidated, so the new content appears on the next draw the caller
     * triggers.
     */
    public void setItemBean(HomeVideoItemBean itemBean) {
        this.itemBean = itemBean;
        this.isCategoryItem = itemBean.customPlateItem.isCategory();
        if (isCategoryItem && mCategoryDrawable == null) {
            // The badge is 15dp tall, with 3dp side padding and 2dp corners. Its text layout
            // starts at screen width but wraps to the label.
            mCategoryDrawable = new BadgeBuilder()
                    .setPaddingLeft(DensityHelper.getInstance().dpToPx(3))
                    .setPaddingRight(DensityHelper.getInstance().dpToPx(3))
                    .setTextLayout(new TextLayoutBuilder()
                            .text(getResources().getString(R.string.text_category))
                            .setTextSize(DensityHelper.getInstance().dpToPx(10))
                            .setTextColor(getResources().getColor(R.color.color_text))
                            .setWidth(BoxApplication.instance.widthPixels)
                            .setWrapContent(true)
                            .build()
                    )
                    .setHeight(DensityHelper.getInstance().dpToPx(15))
                    .setCornerRadiusX(DensityHelper.getInstance().dpToPx(2))
                    .setCornerRadiusY(DensityHelper.getInstance().dpToPx(2))
                    .setBackgroundColor(0xffffffff);
        }
    }

    @Override
    public void drawDecorations(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        shaderDrawable.setBounds(0, 0, w, h);
        shaderDrawable.draw(canvas);

        // Layouts need a positive width, so before layout only the gradient is drawn.
        if (getWidth() > 0 && itemBean != null) {
            {
                if (itemBean.mTitleLayout == null) {
                    // Built once per bean, with the view width less 10dp on each side, limited to
                    // one line and ellipsized at the end.
                    itemBean.mTitleLayout =
                            new PositionedLayout(new TextLayoutBuilder()
                                    .setBold(true)
                                    .text(itemBean.customPlateItem.title)
                                    .setTextSize(DensityHelper.getInstance().dpToPx(17))
                                    .setTextColor(getResources().getColor(R.color.color_common_white))
                                    .setWidth((int)(getWidth() -  2f * textPadding))
                                    .setEllipsizeEnd(true)
                                    .setMaxLines(1)
                                    .setShadowLayer(DensityHelper.getInstance().dpToPx(3), 0, 1, 0x1a000000)
                                    .build());
                    // Y = view height + layout ascent - 29dp. For example, height 300, ascent -40
                    // and 29dp as 58px give 300 - 40 - 58 = 202.
                    itemBean.mTitleLayout
                                    .setX(textPadding)
                                    .setY(getHeight() + itemBean.mTitleLayout.ascent() - DensityHelper.getInstance().dpToPx(29));
                }

                itemBean.mTitleLayout.draw(canvas);
            }

            {
                if (itemBean.mDescLayout == null) {
                    itemBean.mDescLayout =
                            new PositionedLayout(new TextLayoutBuilder()
                                    .text(itemBean.customPlateItem.videoDesc)
                                    .setTextSize(DensityHelper.getInstance().dpToPx(12))
                                    .setTextColor(getResources().getColor(R.color.color_common_white))
                                    .setWidth((int)(getWidth() -  2f * textPadding))
                                    .setEllipsizeEnd(true)
                                    .setMaxLines(1)
                                    .setShadowLayer(DensityHelper.getInstance().dpToPx(3), 0, 1, 0x1a000000)
                                    .build());
                    // Same formula as the title but with 11dp, so the description's anchor is 18dp
                    // lower than the title's.
                    itemBean.mDescLayout
                                    .setX(textPadding)
                                    .setY(getHeight() + itemBean.mDescLayout.ascent() - DensityHelper.getInstance().dpToPx(11));
                }

                itemBean.mDescLayout.draw(canvas);
            }

            // category items show a text badge, others the video flag
            if (isCategoryItem) {
                // Right-aligned 7dp from the right edge and 7dp from the top, at the badge's
                // intrinsic size. The badge exists here because setItemBean builds it whenever
                // isCategoryItem is true.
                int left = getWidth() - DensityHelper.getInstance().dpToPx(7) - mCategoryDrawable.getIntrinsicWidth();
                int top = DensityHelper.getInstance().dpToPx(7);
                int right = left + mCategoryDrawable.getIntrinsicWidth();
                int bottom = top + mCategoryDrawable.getIntrinsicHeight();

                mCategoryDrawable.setBounds(left, top, right, bottom);
                mCategoryDrawable.draw(canvas);
            } else {
                // flagBounds already holds the position computed in onLayout.
                flagDrawable.setBounds(flagBounds);
                flagDrawable.draw(canvas);
            }


        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Keeps the top and size and moves only x. For example, width 400, flag 48 wide and 8dp as
        // 16px give left = 400 - 16 - 48 = 336.
        flagBounds.offsetTo(
                getWidth() - flagMargin.x - flagBounds.width(),
                flagBounds.top
        );
    }
}
