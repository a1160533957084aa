/*
 * Draws a bitmap centred in the view and clipped to a light-grey rounded rectangle with 8dp
 * corners. The rectangle is drawn into an offscreen layer, and the bitmap is then drawn with
 * SRC_IN, so only bitmap pixels inside the rectangle remain. The bitmap is drawn at its own pixel
 * size, without scaling.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenrevel.market.util.DensityHelper;

public class VideoEditIconView extends ImageView {

    Paint paint = new Paint();
    float cornerRadius = 0f;
    RectF bounds = new RectF();
    PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    Bitmap bitmap = null;

    public VideoEditIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(0xffdedede);

        cornerRadius = DensityHelper.getInstance().dpToPx(8);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds follow the view size on each layout; until the first layout they are empty,
        // and the grey shape draws nothing.
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Does not call super, so the ImageView's own drawable stays unchanged and super.onDraw
        // does not draw this bitmap.
        this.bitmap = bm;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        // SRC_IN keeps bitmap pixels only where the grey shape has already painted the layer; the
        // grey stays where the bitmap is transparent or absent.
        paint.setXfermode(xfermode);
        if (bitmap != null) {
            // Centred with integer halves: a 100px view and an 80px bitmap give an offset of 10. A
            // bitmap larger than the view gets negative offsets and is cropped by the shape.
            int left = (getWidth() - bitmap.getWidth()) / 2;
            int top = (getHeight() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, left, top, paint);
        }
        // Reset because the same paint draws the rounded rectangle on the next frame, which must
        // not use SRC_IN.
        paint.setXfermode(null);

        canvas.restoreToCount(count);
    }

}
