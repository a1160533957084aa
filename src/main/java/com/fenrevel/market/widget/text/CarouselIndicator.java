/*
 * Draws a page indicator: a translucent rounded bar, one dot slot wide per page and centred
 * horizontally, with an opaque slot that slides along it. setPosition stores the page index and
 * the fractional scroll offset, then redraws.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenrevel.market.util.DensityHelper;

public class CarouselIndicator extends View {

	private int mCount = 1;
	private int currentIndex;
	protected float mRadius = DensityHelper.getInstance().dpToPx(2f);
	protected int dotSize = DensityHelper.getInstance().dpToPx(10f);

	protected int backgroundColor = 0x66000000;
	/**
	 * Opaque inverse of the background RGB: ~0x66000000 is 0x99ffffff, and forcing full alpha
	 * gives 0xffffffff, which is white.
	 */
	protected int selectedColor = 0xff000000 | (~backgroundColor);

	protected RectF backgroundRect = new RectF();
	protected RectF selectedRect = new RectF();

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected float positionOffset;

	public CarouselIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		mCount = count;
		// A count of zero is stored as 1, so the modulo in onDraw never divides by zero.
		if (mCount == 0) {
			mCount = 1;
		}
	}

	public void setPosition(int index, float positionOffset) {
		currentIndex = index;
		this.positionOffset = positionOffset;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			{// 指示器背景
				// 绘制区域
				int dotWidth = dotSize * mCount;
				backgroundRect.left = (getWidth() - dotWidth) / 2;
				backgroundRect.right = backgroundRect.left + dotWidth;
				// top is never set and stays 0, so both bars span the full view height.
				backgroundRect.bottom = getHeight();

				// 绘制背景
				mPaint.setColor(backgroundColor);
				canvas.drawRoundRect(backgroundRect, mRadius, mRadius, mPaint);
			}

			// 选中项
			{
				int curIndex = currentIndex % mCount;
				mPaint.setColor(selectedColor);
				// The slot moves by whole dots for the index plus the fraction. With 3 pages, 30px
				// dots and a 200px view the bar starts at 55. Index 4 with offset 0.5 wraps to
				// slot 1 and starts at 55 + 30 + 15 = 100.
				selectedRect.left = backgroundRect.left + curIndex * dotSize + positionOffset * dotSize;
				selectedRect.right = selectedRect.left + dotSize;
				selectedRect.bottom = getHeight();
				canvas.drawRoundRect(selectedRect, mRadius, mRadius, mPaint);
			}

		} catch (Exception e) {
		}
	}

}
