package com.fenrevel.market.helper2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.fenrevel.market.util.DensityHelper;

public class RoundMaskDrawer {
    /**
     * Defaults to 10dp. A new radius applies only to rects added after setRadius.
     */
    private float radius = DensityHelper.getInstance().dpToPx(10f);
    private Path path = new Path();
    private RectF rect = new RectF();
    private Paint paint;

    public RoundMaskDrawer(View view) {
        view.setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        view.setLayerType(View.LAYER_TYPE_NONE, paint);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * The caller must have saved a layer and pass its count here. The area outside the path is
     * cleared from that layer before it is restored, and the xfermode is cleared so later draws with this paint are
     * unaffected.
     */
    public void drawMask(Canvas canvas, int saveCount) {
        path.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);
        paint.setXfermode(null);
    }

    public void setRect(int left, int top, int right, int bottom) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        // Each call appends another rounded rect to the same path. The path is not cleared here.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }
}
