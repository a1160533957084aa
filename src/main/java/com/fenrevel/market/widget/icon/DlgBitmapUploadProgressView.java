/*
 * Draws a pie-style progress indicator: a background circle with a filled wedge on top, sized by
 * progress over max. onLayout sizes the circle and the wedge rectangle from the view size, and
 * setProgress triggers a redraw.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

/**
 * 自定义dlg
 */
public class DlgBitmapUploadProgressView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = 0;
    private int progressColor = 0;
    private float radius = 0;

    private RectF arcRect = new RectF();

    private float mProgress = 0;
    /**
     * Divisor for the sweep angle; 0 gives an infinite or NaN sweep.
     */
    private float max = 100;

    public DlgBitmapUploadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressColor = getResources().getColor(R.color.color_blue);
        setProgress(50);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        mPaint.setColor(bgColor);
        canvas.drawCircle(radius, radius, radius, mPaint);

        mPaint.setColor(progressColor);
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise; progress 50 of max 100
        // gives 50*360/100 = 180 degrees, half the circle.
        canvas.drawArc(arcRect, -90, getProgress() * 360 / getMax(), true, mPaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Halves as an integer, so a width of 101 gives radius 50; the circle uses only the width,
        // while the arc rectangle spans the full height.
        radius = getWidth() / 2;

        arcRect.left = 0;
        arcRect.top = 0;
        arcRect.right = getWidth();
        arcRect.bottom = getHeight();
    }

    public void setProgress(float mProgress) {
        this.mProgress = mProgress;
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setMax(float max) {
        // Unlike setProgress this does not invalidate, so a new max shows only on the next redraw.
        this.max = max;
    }

    public float getMax() {
        return max;
    }
}
