/*
 * A LinearLayout framing the home carousel: it paints an optional background over its full bounds
 * under its children, pads its top by a shared offset and its bottom by 14dp, and sets its own
 * height from its width.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.StatusBarHelper;

/**
 * 首页游戏轮播布局
 */
public class GameHomeImageCarouselLayout extends LinearLayout {
    /**
     * Computed by the first instance while still 0 and reused by all later ones: 18dp plus the
     * action-bar dimension plus the status helper's bar height.
     */
    public static int mTop;

    private Drawable bgDrawable;

    public GameHomeImageCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (mTop == 0) {
            mTop = DensityHelper.getInstance().dpToPx(18f) + getResources().getDimensionPixelOffset(R.dimen.common_actionbar_height) + StatusBarHelper.getInstance().mActionBarHeight;
        }

        setPadding(0, mTop, 0, DensityHelper.getInstance().dpToPx(14f));
    }

    public void setBgDrawable(Drawable drawable) {
        bgDrawable = drawable;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bgDrawable != null) {
            int width = getWidth();
            int height = getHeight();

            bgDrawable.setBounds(0, 0, width, height);
            bgDrawable.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = DensityHelper.getInstance().dpToPx(44f);
        int realWidth = (width - paddingH - DensityHelper.getInstance().dpToPx(13f));
        // Content width is the full width less 44dp and 13dp, kept at 305:171; e.g. 1080 − 132 −
        // 39 = 909 at 3x density, giving 909 × 171 / 305 = 509 plus the paddings.
        int height = getPaddingTop() + getPaddingBottom() + realWidth * 171 / 305;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
