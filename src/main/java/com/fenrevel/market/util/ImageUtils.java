/*
 * Helpers for drawables and bitmaps: tinting through DrawableCompat, and making new ARGB_8888
 * bitmaps that are oval, corner-rounded, or center-cropped and scaled. The oval and rounded
 * versions draw a black mask shape first, then draw the source with SRC_IN. Only the pixels inside
 * the mask keep the source colors; the rest stay transparent.
 */
package com.fenrevel.market.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class ImageUtils {

    public static Drawable tintDrawable(@NonNull Drawable drawable, int tintColor) {
        // wrap lets the tint apply on older platform versions and may return a different object,
        // so callers must use the returned drawable.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, tintColor);
        return drawable;
    }

    public static Drawable tintDrawableList(@NonNull Drawable drawable, ColorStateList tintList) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, tintList);
        return drawable;
    }


    /**
     * Crops the bitmap to an oval filling its bounds.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        // A non-square bitmap gives an ellipse, not a circle.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = Color.BLACK;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears to fully transparent, so pixels outside the oval have alpha 0 after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    // Flags selecting which corners are rounded
    public static final int CORNER_TOP_LEFT = 1 << 3;

    public static final int CORNER_TOP_RIGHT = 1 << 2;

    public static final int CORNER_BOTTOM_LEFT = 1 << 1;

    public static final int CORNER_BOTTOM_RIGHT = 1;

    /**
     * corners combines the flags with |. For example, CORNER_TOP_LEFT | CORNER_TOP_RIGHT, which is
     * 12, rounds only the top edge.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius, int corners) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Path path = buildRoundRectPath(width, height, radius, corners);
        Bitmap outBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        final int color = Color.BLACK;
        paint.setColor(color);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return outBitmap;
    }

    // Corners not selected in the flags are squared off by covering them with rectangles
    private static Path buildRoundRectPath(int width, int height, int radius,
                                           int corners) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);
        // Both shapes are added in the same direction, so under the default winding fill they fill
        // as a union. A radius-sized square therefore fills in any corner that was not selected.
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        if ((corners & CORNER_TOP_LEFT) == 0) {
            // For example, with radius 10 and the top-left corner not selected, the square from 0
            // to 10 on both axes covers that arc.
            path.addRect(0, 0, radius, radius, Path.Direction.CCW);
        }
        if ((corners & CORNER_TOP_RIGHT) == 0) {
            path.addRect(width - radius, 0, width, radius, Path.Direction.CCW);
        }
        if ((corners & CORNER_BOTTOM_LEFT) == 0) {
            path.addRect(0, height - radius, radius, height, Path.Direction.CCW);
        }
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
            path.addRect(width - radius, height - radius, width, height,
                    Path.Direction.CCW);
        }
        return path;
    }

    /**
     * Crops the center region of the source matching the width/height ratio.
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        int x, y, w, h;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Compares aspect ratios by cross-multiplying, which avoids float division. A source wider
        // than the target keeps its full height and trims the sides; otherwise it keeps its full
        // width and trims the top and bottom. For example, a 400x300 source for 100x100 gives
        // h=300, w=300, x=50, y=0.
        if (sourceWidth * height > sourceHeight * width) {
            h = sourceHeight;
            // Integer division truncates, so w or h can be a pixel short of the exact ratio.
            w = h * width / height;
            x = (sourceWidth - w) / 2;
            y = 0;
        } else {
            w = sourceWidth;
            h = w * height / width;
            x = 0;
            y = (sourceHeight - h) / 2;
        }

        Bitmap target;

        Matrix m = new Matrix();
        // Scaling by requested size over crop size makes the output the requested size. Example:
        // a 300x300 crop of a 400x300 source for 100x100 is scaled by 0.33 and 0.33 to 100x100.
        float sx = width * 1.0f / w, sy = height * 1.0f / h;
        m.setScale(sx, sy);
        // The final argument turns on filtering, which smooths the scaled pixels.
        target = Bitmap.createBitmap(source, x, y, w, h, m, true);

        return target;
    }

}
