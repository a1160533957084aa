/*
 * Animates a loading spinner made of two arcs that grow, hold, shrink and rotate, the second in
 * the opposite direction because its step is negative. start posts a task every 15 ms that
 * advances both arcs' frame counts and invalidates the host view. draw turns each count into a
 * rotation and a sweep angle, and onDestroy stops the loop. The Handler is created with the
 * drawable, so construction needs a thread with a Looper.
 */
package com.fenrevel.market.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;

import com.fenrevel.market.util.HandlerUtils;

public class SpinnerDrawable extends ColorDrawable {
    private static final long ANIMATION_INTERVAL_MS = 15;

    /**
     * One cycle of totalCount frames is sweepCount frames of growth, gapCount frames at full
     * length, sweepCount frames of shrinking and tailCount frames at minimum length: 30 + 13 + 30
     * + 17 = 90, and 34 + 15 + 34 + 19 = 102.
     */
    public class ArcSegment {
        public static final int FIRST_TOTAL_COUNT = 90;
        public static final int SECOND_TOTAL_COUNT = 102;
        public static final int FIRST_SWEEP_COUNT = 30;
        public static final int FIRST_GAP_COUNT = 13;
        public static final int FIRST_TAIL_COUNT = 17;
        public static final int SECOND_SWEEP_COUNT = 34;
        public static final int SECOND_GAP_COUNT = 15;
        public static final int SECOND_TAIL_COUNT = 19;
        private static final int FIRST_STEP = 5;
        private static final int SECOND_STEP = 4;

        int totalCount = 0;               //动画总长度
        int count = 0;                    //当前
        int color = 0;                    //颜色
        int strokeWidth = 0;              //宽度
        int step = 0;
        int sweepCount = 0;               //扫描多大角度步进距离
        int gapCount = 0;                 //空格多大角度，步进距离
        int tailCount = 0;
        int angle = -90;                  //转多大角度
        RectF bounds = new RectF();


        public ArcSegment configure(boolean first) {
            totalCount = first ? FIRST_TOTAL_COUNT : SECOND_TOTAL_COUNT;
            step = first ? FIRST_STEP : 0 - SECOND_STEP;
            sweepCount = first ? FIRST_SWEEP_COUNT : SECOND_SWEEP_COUNT;
            gapCount = first ? FIRST_GAP_COUNT : SECOND_GAP_COUNT;
            tailCount = first ? FIRST_TAIL_COUNT : SECOND_TAIL_COUNT;
            return this;
        }

        public float nextAngle() {
            // Rotation doubles while the arc shrinks; the first arc turns 43×5 + 30×10 + 17×5 =
            // 600 degrees per cycle.
            angle += (count < sweepCount + gapCount
                    || count >= (sweepCount + gapCount + sweepCount) ? step : step * 2);
            // Java's % keeps the sign, so the second arc, starting at -90 and only falling, stays
            // between -360 and 0.
            angle = angle % 360;
            return angle;
        }

        public float getSweepAngle() {
            // For the first arc: count 0 gives 5 and count 29 gives 150, counts 30–42 hold 150,
            // counts 43–72 shrink from 150 to 5, and counts 73–89 stay at 5.
            return count < sweepCount ? step + step * count
                    : (count < sweepCount + gapCount //第一弧 和 两弧之间的空间
                    ? step * sweepCount
                    : (count >= (sweepCount + gapCount + sweepCount) //第一弧 两弧之间的空间 第二弧
                    ? step
                    : step * (sweepCount + gapCount + sweepCount - count)));
        }
    }

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler mHandler = new Handler();
    private ArcSegment mFirstArc = new ArcSegment().configure(true);
    private ArcSegment mSecondArc = new ArcSegment().configure(false);
    private ArcSegment[] mArcs = new ArcSegment[]{mFirstArc, mSecondArc};

    private View mView = null;
    private boolean mRunning = false;

    public SpinnerDrawable(View view) {
        mView = view;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setArcBounds(Rect bounds, int color, int strokeWidth, boolean isFirst) {
        if (isFirst) {
            mFirstArc.bounds.set(bounds);
            // Insetting by half the stroke keeps the stroke inside the rect; a 6-pixel stroke
            // moves each edge in by 3.
            mFirstArc.bounds.inset(strokeWidth / 2, strokeWidth / 2);//减去画笔的一半宽度减小重合部分
            mFirstArc.color = color;
            mFirstArc.strokeWidth = strokeWidth;
        } else {
            mSecondArc.bounds.set(bounds);
            mSecondArc.color = color;
            mSecondArc.strokeWidth = strokeWidth;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.RED);
        for (ArcSegment arc : mArcs) {
            canvas.save();
            // Wraps the count into the cycle, so 90 becomes 0 for the first arc.
            arc.count = arc.count % arc.totalCount;
            mPaint.setColor(arc.color);
            // The angle moves on every draw call while count moves only on advance, so redraws
            // between ticks also turn the arcs.
            canvas.rotate(arc.nextAngle(), arc.bounds.left + arc.bounds.width() / 2f, arc.bounds.top + arc.bounds.height() / 2f);
            mPaint.setStrokeWidth(arc.strokeWidth);
            canvas.drawArc(arc.bounds, 0, arc.getSweepAngle(), false, mPaint);
            canvas.restore();
        }
    }

    public void start() {
        mRunning = true;
        // Each run calls start again, which clears mHandler and posts the next run 15 ms later; a
        // 90-frame cycle of the first arc takes about 1.35 s.
        HandlerUtils.cancelAll(mHandler);
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                advance(true);
                mView.invalidate();
                start();
            }
        }, ANIMATION_INTERVAL_MS);
    }

    public void advance(boolean advance) {
        if (advance)
            for (ArcSegment arc : mArcs)
                arc.count++;
    }

    /**
     * Until this runs, any queued task keeps the drawable and its view reachable.
     */
    public void onDestroy() {
        mRunning = false;
        HandlerUtils.cancelAll(mHandler);
    }
}
