/*
 * Draws an image with chosen corners rounded, clipped by a path that is rebuilt on every layout.
 * onLayout builds mPath from the content bounds, mRadius and mCornerFlags. onDraw rounds the image
 * only when the radius and flags are positive and the drawable is a bitmap or GIF. It draws into
 * an offscreen layer and clips to mPath on API 28 and up; on older APIs drawRoundedMask erases
 * everything outside the path. Subclasses hook into a fixed draw order: background, underlay,
 * image, mask, overlay, foreground, decorations.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.gamebox.shiba.R;
import com.fenrevel.market.util.CornerPathFactory;

/**
 * 文件描述 : 定制圆角形状的图标
 */

public class RoundedCornersIconView extends RatioColorFilterImageView {

    private static PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Shared by all instances and used only while drawRoundedMask erases pixels outside the path.
     */
    private static PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Bit mask of rounded corners, with values 8, 4, 2 and 1 taken from styleable indexes 2, 5, 1
     * and 4. For example, indexes 2 and 4 set gives 8 + 1 = 9. Zero turns rounding off.
     */
    protected int mCornerFlags = 0;
    protected float mRadius = 0;

    private Paint mPaint = new Paint();
    protected Path mPath = new Path();

    public RoundedCornersIconView(Context context) {
        super(context);
    }

    public RoundedCornersIconView(Context context, int widthRadio, int heightRadio) {
        super(context, widthRadio, heightRadio);
    }

    public RoundedCornersIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersIconView);
        mCornerFlags += a.getBoolean(2, false) ? 8 : 0;
        mCornerFlags += a.getBoolean(5, false) ? 4 : 0;
        mCornerFlags += a.getBoolean(1, false) ? 2 : 0;
        mCornerFlags += a.getBoolean(4, false) ? 1 : 0;
        // Stores into the inherited mRefresh field, which defaults to true.
        mRefresh = a.getBoolean(0, true);
        // Radius in pixels. The default of 0 turns rounding off.
        mRadius = a.getDimension(3, 0);
        a.recycle();

        setLayerType(View.LAYER_TYPE_NONE, mPaint);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(Color.BLACK);
    }

    /**
     * Only stored here. mPath is rebuilt from the new flags at the next onLayout.
     */
    public void setCornerFlags(int flags) {
        mCornerFlags = flags;
    }

    /**
     * Like setCornerFlags, the new radius takes effect only when the next onLayout rebuilds mPath.
     */
    public void setRadius(float radius) {
        mRadius = radius;
    }


    /**
     * Drawn first, outside the rounded layer, so it is never clipped to the corners.
     */
    public void drawBackground(Canvas canvas) {
        //for override
    }

    public void drawUnderlay(Canvas canvas) {
        //for override
    }

    public void drawMask(Canvas canvas) {
        //for override
    }

    public void drawForeground(Canvas canvas) {
        //for override
    }

    public void drawDecorations(Canvas canvas) {
        //for override
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        // Any other drawable type, a zero radius or no flags takes the plain path below, which has
        // no layer and no clipping.
        if (mRadius > 0 && mCornerFlags > 0
                && getDrawable() != null
                && (getDrawable() instanceof BitmapDrawable
                || getDrawable() instanceof GifDrawable)) {

            // The offscreen layer keeps the CLEAR mask from erasing pixels behind this view. 31
            // is Canvas.ALL_SAVE_FLAG.
            int count = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
            // From API 28 the clip alone rounds the corners; below that, drawRoundedMask does the
            // rounding after drawing.
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipPath(mPath);
            }
            drawUnderlay(canvas);
            super.onDraw(canvas);
            drawMask(canvas);
            drawOverlay(canvas);
            // This must follow super.onDraw so the mask keeps the drawn image only inside mPath
            // before the layer is composited.
            drawRoundedMask(canvas, count);
            canvas.restoreToCount(count);
        } else {
            drawUnderlay(canvas);
            super.onDraw(canvas);
            drawMask(canvas);
            drawOverlay(canvas);
        }
        drawForeground(canvas);
        drawDecorations(canvas);

    }

    /**
     * The count parameter is not read here; the caller restores the layer itself.
     */
    protected void drawRoundedMask(Canvas canvas, int count) {
        // 低于 API 28 时用 CLEAR 混合模式清除路径外的像素以裁出圆角
        if (Build.VERSION.SDK_INT < 28) {
            // Inverting the fill type makes drawPath cover everything outside the path. It is
            // toggled back afterwards so mPath stays a normal shape for later draws.
            mPath.toggleInverseFillType();
            mPaint.setXfermode(clearXfermode);
            canvas.drawPath(mPath, mPaint);
            // Resets the shared paint so it does not keep clearing pixels on later draws.
            mPaint.setXfermode(null);
            mPath.toggleInverseFillType();
        }
    }

    public void drawOverlay(Canvas canvas) {
        //for override
    }

    /**
     * The four content bounds default to the full view. Subclasses can override them to move the
     * rounded path inside the view.
     */
    public int getContentRight() {
        return getWidth();
    }

    public int getContentBottom() {
        return getHeight();
    }

    public int getContentLeft() {
        return 0;
    }

    public int getContentTop() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rebuilt on every layout, so size changes and earlier setRadius or setCornerFlags calls
        // reach the clip path.
        mPath.reset();
        mPath.set(
                CornerPathFactory.createRoundedPath(
                        getContentLeft(),
                        getContentTop(),
                        getContentRight(),
                        getContentBottom(),
                        mRadius,
                        mCornerFlags
                )
        );
    }
}
