/*
 * Maps animation progress onto a cubic Bezier curve from (0,0) to (1,1) with inner control points
 * given to the constructor, matching progress against sampled x values and returning that sample's
 * y.
 */
package com.fenrevel.market.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    private static final int SAMPLE_COUNT = 4096;

    private final PointF control2 = new PointF();
    private final PointF control1 = new PointF();
    /**
     * Where the next scan starts; kept between calls and reset to 0 when the output snaps to 1.
     */
    private int cachedIndex = 0;

    public BezierInterpolator(double x1, double y1, double x2, double y2) {
        control1.x = (float) x1;
        control1.y = (float) y1;
        control2.x = (float) x2;
        control2.y = (float) y2;
    }

    /**
     * Scans t = i/4096 from the cached index for the first x(t) at or above progress; if none
     * matches, t ends at 4095/4096.
     */
    @Override
    public float getInterpolation(float progress) {
        float t = progress;
        // Resume sampling from the last matched position
        for (int i = cachedIndex; i < SAMPLE_COUNT; i++) {
            t = i * 1.0f / SAMPLE_COUNT;
            double value = cubicBezier(t, 0.0d, control1.x, control2.x, 1.0d);
            if (value >= progress) {
                cachedIndex = i;
                break;
            }
        }

        double x = cubicBezier(t, 0.0d, control1.y, control2.y, 1.0d);
        if (x > 0.999d) {
            x = 1.0d;
            cachedIndex = 0;
        }
        return (float) x;
    }

    public static double bezierCurve(double t, double p1, double p2, double p3) {
        double i = 1 - t;
        return p1 * i * i + 2 * i * t * p2 + t * t * p3;
    }

    /**
     * Bernstein form; for example, t = 0.5 with ends 0 and 1 gives 0.375·p2 + 0.375·p3 + 0.125.
     */
    public static double cubicBezier(double t, double p1, double p2, double p3, double p4) {
        double i = 1 - t;
        double t2 = t * t;
        double i2 = i * i;
        return i2 * i * p1 + i2 * 3 * t * p2 + i * 3 * t2 * p3 + t2 * t * p4;
    }
}
