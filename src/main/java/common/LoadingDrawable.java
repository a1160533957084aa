package common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载中的转圈：一段圆弧不停旋转，显示期间按帧 invalidateSelf，由 Callback（宿主 View）重绘
 */
public class LoadingDrawable extends Drawable implements Runnable {

    private static final long FRAME_MS = 16;
    private static final float DEGREES_PER_FRAME = 8f;

    private Handler handler = new Handler(Looper.getMainLooper());
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcBounds = new RectF();
    private float angle = 0;
    private boolean showing = false;
    private int width = 0;

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF5AADF9);
    }

    /**
     * 转圈的直径（px），线宽取其 1/10
     */
    public void setWidth(int width) {
        this.width = width;
        paint.setStrokeWidth(Math.max(1, width / 10f));
    }

    public void show(boolean show) {
        if (showing == show) {
            return;
        }
        showing = show;
        handler.removeCallbacks(this);
        if (show) {
            handler.postDelayed(this, FRAME_MS);
        }
        invalidateSelf();
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void run() {
        angle = (angle + DEGREES_PER_FRAME) % 360;
        invalidateSelf();
        if (showing) {
            handler.postDelayed(this, FRAME_MS);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return width;
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, angle, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
