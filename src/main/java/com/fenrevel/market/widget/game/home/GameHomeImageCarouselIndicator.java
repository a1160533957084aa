/*
 * Draws the home carousel's page indicator: a translucent dark rounded strip with one 10dp slot
 * per page, centred horizontally, and a white slot that slides along it. setCount sets the slot
 * count without redrawing, setPosition stores the page and scroll fraction and redraws, and onDraw
 * recomputes both rectangles from the current size on every pass.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenrevel.market.util.DensityHelper;

/**
 * 首页轮播图页码指示器
 */
public class GameHomeImageCarouselIndicator extends View {

    protected float mRadius = DensityHelper.getInstance().dpToPx(2f);
    protected int itemWidth = DensityHelper.getInstance().dpToPx(10f);

    private int mCount;
    private int currentIndex;

    protected float pageOffset;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int inactiveColor = 0x66000000;
    protected int activeColor = 0xFFFFFFFF;
    protected RectF backgroundRect = new RectF();
    protected RectF indicatorRect = new RectF();

    public GameHomeImageCarouselIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setPosition(int page, float offset) {
        currentIndex = page;
        pageOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // 圆角背景
            int backWidth = itemWidth * mCount;
            backgroundRect.left = (getWidth() - backWidth) / 2;
            backgroundRect.right = backgroundRect.left + backWidth;
            backgroundRect.bottom = getHeight();
            mPaint.setColor(inactiveColor);
            canvas.drawRoundRect(backgroundRect, mRadius, mRadius, mPaint);

            // 白色指示框
            mPaint.setColor(activeColor);
            // The white slot moves with the scroll fraction: page 2 at offset 0.5 gives 465 + 60 +
            // 15 = 540, halfway between slots 2 and 3.
            indicatorRect.left = backgroundRect.left + currentIndex * itemWidth + pageOffset * itemWidth;
            indicatorRect.right = indicatorRect.left + itemWidth;
            indicatorRect.bottom = getHeight();
            canvas.drawRoundRect(indicatorRect, mRadius, mRadius, mPaint);
        } catch (Exception e) {

        }
    }
}
