/*
 * TextView that draws a rounded progress bar to the right of its first line of text, centered
 * vertically. onLayout fixes the bar's left, top and bottom, and onDraw fills the rest of the row,
 * up to the right padding, with a background bar and then with a progress bar whose length is
 * progress/max of it.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gamebox.shiba.R;

import com.fenrevel.market.util.DensityHelper;

public class GameDetailCommentStar extends TextView {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF barRect = new RectF();

    private int mMax;
    private int mProgress;
    private int backgroundColor = 0;
    private int progressColor = 0;

    private int barHeight = DensityHelper.getInstance().dpToPx(6.0f);
    private int cornerRadius = DensityHelper.getInstance().dpToPx(3.0f);

    public GameDetailCommentStar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.backgroundColor = getResources().getColor(R.color.color_f8f8f8);
        this.progressColor = getResources().getColor(R.color.color_blue);
    }

    /**
     * Does not redraw; set max before setProgress, which invalidates, so the next draw uses both.
     */
    public GameDetailCommentStar setMax(int max) {
        this.mMax = max;

        return this;
    }

    public GameDetailCommentStar setProgress(int progress) {
        this.mProgress = progress;

        invalidate();

        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // With max zero or negative nothing is drawn, which also keeps the division below from
            // dividing by zero.
            if (mMax <= 0) {
                return;
            }

            canvas.save();
            mPaint.setColor(backgroundColor);
            barRect.right = getWidth() - getPaddingRight();
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, mPaint);

            mPaint.setColor(progressColor);
            // Relies on right having just been reset to the full length; e.g. left 100, right 300,
            // progress 3 and max 5 give right = 100 + 200 * 3 / 5 = 220.
            barRect.right = barRect.left + barRect.width() * mProgress / mMax;
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, mPaint);
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // align with center
        int barLeft = (int) (getLayout().getLineWidth(0) + DensityHelper.getInstance().dpToPx(8.0f));
        int barTop = (this.getHeight() - barHeight) / 2;
        int barBottom = barTop + barHeight;
        barRect.set(barLeft, barTop, 0.f, barBottom);
    }
}
