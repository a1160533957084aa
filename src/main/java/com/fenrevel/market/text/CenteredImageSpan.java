/*
 * Image span that adjusts the line's font metrics so the line is exactly as tall as the drawable,
 * and draws the drawable halfway between the line's top and bottom.
 */
package com.fenrevel.market.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    private boolean verticalCenter;

    public void setVerticalCenter(boolean verticalCenter) {
        this.verticalCenter = verticalCenter;
    }

    public CenteredImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetrics pfm = paint.getFontMetrics();
            int fontHeight = (int) (pfm.bottom - pfm.top);
            int drHeight = rect.bottom - rect.top;
            // Example: drawable 40 px tall, font height 20: centerY = 20 - 5 = 15 and ascent =
            // -(20 + 5) = -25, so the line spans -25..15, 40 px in all, reaching 5 px further
            // above the baseline than below its center. Integer division can drop a pixel for odd
            // sizes.
            int centerY = drHeight / 2 - fontHeight / 4;
            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = centerY;
            fm.descent = fm.bottom;
        }
        // Width is bounds.right, which equals the drawable's width only when its left bound is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Uses bounds.bottom as the height, assuming a top bound of 0; e.g. top 0, bottom 50,
        // height 40 gives margin 5, so the image is drawn from y 5.
        int marginTop = (bottom - top - d.getBounds().bottom) / 2;
        int transY = top + marginTop;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
