/*
 * Paints a horizontal bar as two rounded rectangles: the full width in the background colour, then
 * a left-aligned part in the progress colour proportional to mProgress over mMax. onLayout sizes
 * progressRect and the corner radius, and onDraw reuses them, so drawing needs a prior layout. The
 * setters return the view for chaining; setProgress repaints, but setMax does not.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;

public class GameDetailStarProgress extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mMax;

    private int mProgress;

    private RectF progressRect = new RectF();

    private int backgroundColor = getResources().getColor(R.color.color_bg);

    private int progressColor = getResources().getColor(R.color.color_blue);

    private float mRadius;

    public GameDetailStarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the progress colour's alpha byte with the view's alpha at construction time; an
        // alpha of 0.5 gives 127 << 24. Later setAlpha calls do not change it.
        progressColor = (progressColor & 0x00ffffff) | ((int) (255.0f * getAlpha()) << 24);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();

        mPaint.reset();
        mPaint.setColor(backgroundColor);

        progressRect.right = getWidth();
        canvas.drawRoundRect(progressRect, mRadius, mRadius, mPaint);

        // An unset max of 0 is replaced by 100 and stored, which also avoids dividing by zero.
        if (mMax == 0) {
            mMax = 100;
        }

        // Width 300, progress 40 and max 100 give a filled width of 120 px. Multiplying before
        // dividing keeps the integer progress from truncating to zero.
        progressRect.right = progressRect.right * mProgress / mMax;
        mPaint.setColor(progressColor);

        canvas.drawRoundRect(progressRect, mRadius, mRadius, mPaint);

        canvas.restore();
    }

    public GameDetailStarProgress setMax(int max) {
        mMax = max;
        return this;
    }

    public GameDetailStarProgress setProgress(int progress) {
        mProgress = progress;
        invalidate();
        return this;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The corner radius is set to the full view height.
        mRadius = getHeight();
        progressRect.left = 0;
        progressRect.top = 0;
        progressRect.right = getWidth();
        progressRect.bottom = getHeight();
    }

}
