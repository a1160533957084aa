package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.galmemex.views.icon.RoundedCornersIconView;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.home.HomeVideoItemBean;

import common.BadgeBuilder;
import common.PositionedLayout;
import common.ScreenAdapter;
import common.TextLayoutBuilder;

/**
 * Rounded video cover with a bottom shade, a title and a description line, and either a "category"
 * badge or a video flag in the top-right corner.
 */
public class HomeVideoRecommendItemCover extends RoundedCornersIconView {

    /**
     * Static, so all instances share one badge, built with the resources of whichever view needs
     * it first. Its bounds are reset just before every draw.
     */
    private static Drawable mCategoryDrawable;

    private float textPadding = ScreenAdapter.getInstance().dipToPx(10);

    private boolean isCategoryItem;
    private HomeVideoItemBean itemBean;

    private Drawable flagDrawable = getResources().getDrawable(R.drawable.icon_home_video_flag);
    private Point flagMargin = new Point(
            ScreenAdapter.getInstance().dipToPx(8),
            ScreenAdapter.getInstance().dipToPx(7)
    );
    /**
     * The left edge is 0 only until onLayout moves the flag to the right side. Only the top and
     * size are fixed here.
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
        mRadius = ScreenAdapter.getInstance().dipToPx(8);
        mCornerFlags = 15;
    }

    /**
     * itemBean and its customPlateItem must not be null. This does not invalidate, so it is meant
     * to be called before the view draws.
     */
    public void setItemBean(HomeVideoItemBean itemBean) {
        this.itemBean = itemBean;
        this.isCategoryItem = itemBean.customPlateItem.isCategory();
        if (isCategoryItem && mCategoryDrawable == null) {
            mCategoryDrawable = new BadgeBuilder()
                    .setPaddingLeft(ScreenAdapter.getInstance().dipToPx(3))
                    .setPaddingRight(ScreenAdapter.getInstance().dipToPx(3))
                    .setTextLayout(new TextLayoutBuilder()
                            .setText(getResources().getString(R.string.text_category))
                            .setTextSize(ScreenAdapter.getInstance().dipToPx(10))
                            .setTextColor(getResources().getColor(R.color.color_text))
                            .setWidth(BoxApplication.instance.widthPixels)
                            .setWrapContent(true)
                            .build()
                    )
                    .setHeight(ScreenAdapter.getInstance().dipToPx(15))
                    .setCornerRadiusX(ScreenAdapter.getInstance().dipToPx(2))
                    .setCornerRadiusY(ScreenAdapter.getInstance().dipToPx(2))
                    .setBackgroundColor(0xffffffff);
        }
    }

    @Override
    public void drawDecorations(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        shaderDrawable.setBounds(0, 0, w, h);
        shaderDrawable.draw(canvas);

        // Text widths derive from getWidth(), so drawing waits for layout. Layouts are cached on
        // the bean with the size seen on the first draw.
        if (getWidth() > 0 && itemBean != null) {
            {
                if (itemBean.mTitleLayout == null) {
                    itemBean.mTitleLayout =
                            new PositionedLayout(new TextLayoutBuilder()
                                    .setBold(true)
                                    .setText(itemBean.customPlateItem.title)
                                    .setTextSize(ScreenAdapter.getInstance().dipToPx(17))
                                    .setTextColor(getResources().getColor(R.color.color_common_white))
                                    .setWidth((int)(getWidth() -  2f * textPadding))
                                    .setEllipsize(true)
                                    .setMaxLines(1)
                                    .setShadowLayer(ScreenAdapter.getInstance().dipToPx(3), 0, 1, 0x1a000000)
                                    .build());
                    // ascent() is negative, so this puts the title 29dp above the bottom. At
                    // height 300, ascent -32 and 29dp = 58px, the offset is 300 - 32 - 58 = 210.
                    itemBean.mTitleLayout
                                    .setOffsetX(textPadding)
                                    .setOffsetY(getHeight() + itemBean.mTitleLayout.ascent() - ScreenAdapter.getInstance().dipToPx(29));
                }

                itemBean.mTitleLayout.draw(canvas);
            }

            {
                if (itemBean.mDescLayout == null) {
                    itemBean.mDescLayout =
                            new PositionedLayout(new TextLayoutBuilder()
                                    .setText(itemBean.customPlateItem.videoDesc)
                                    .setTextSize(ScreenAdapter.getInstance().dipToPx(12))
                                    .setTextColor(getResources().getColor(R.color.color_common_white))
                                    .setWidth((int)(getWidth() -  2f * textPadding))
                                    .setEllipsize(true)
                                    .setMaxLines(1)
                                    .setShadowLayer(ScreenAdapter.getInstance().dipToPx(3), 0, 1, 0x1a000000)
                                    .build());
                    // Same rule as the title but 11dp above the bottom, so the description sits
                    // below the title.
                    itemBean.mDescLayout
                                    .setOffsetX(textPadding)
                                    .setOffsetY(getHeight() + itemBean.mDescLayout.ascent() - ScreenAdapter.getInstance().dipToPx(11));
                }

                itemBean.mDescLayout.draw(canvas);
            }

            // category items show a text badge, others the video flag
            if (isCategoryItem) {
                // Right-aligned 7dp from the right and top edges. Recomputed each draw because the
                // badge is shared and the widths may differ.
                int left = getWidth() - ScreenAdapter.getInstance().dipToPx(7) - mCategoryDrawable.getIntrinsicWidth();
                int top = ScreenAdapter.getInstance().dipToPx(7);
                int right = left + mCategoryDrawable.getIntrinsicWidth();
                int bottom = top + mCategoryDrawable.getIntrinsicHeight();

                mCategoryDrawable.setBounds(left, top, right, bottom);
                mCategoryDrawable.draw(canvas);
            } else {
                flagDrawable.setBounds(flagBounds);
                flagDrawable.draw(canvas);
            }


        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Keeps the width and top and moves the flag so its right edge is flagMargin.x from the
        // right, following every size change.
        flagBounds.offsetTo(
                getWidth() - flagMargin.x - flagBounds.width(),
                flagBounds.top
        );
    }
}
