/*
 * Image view that can lock its measured size to an x:y ratio, taken from layout attributes or the
 * two-int constructor, with -1 meaning no ratio. onMeasure turns one known dimension into an exact
 * spec for the other before the platform measure runs. The image setters and onDraw wrap the
 * platform calls in catch blocks, so exceptions from those calls do not propagate.
 */
package com.fenrevel.market.widget.icon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gamebox.shiba.R;

@SuppressLint("NewApi")
public class RatioImageView extends AppCompatImageView {
    /**
     * onMeasure applies the ratio only if both parts are positive; the default of -1 leaves normal
     * image view measuring.
     */
    protected int mRatio_x = -1;
    protected int mRatio_y = -1;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, int x, int y) {
        super(context);
        mRatio_x = x;
        mRatio_y = y;
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The order of this array fixes the indexes read below: 0 is x and 1 is y.
        TypedArray aa = context.obtainStyledAttributes(attrs, new int[]{R.attr.attr_ratio_icon_x, R.attr.attr_ratio_icon_y});

        mRatio_x = aa.getInt(0, -1);
        mRatio_y = aa.getInt(1, -1);

        aa.recycle();
    }

    public void setImageBitmap(Bitmap bitmap, String url) {
        try {
            super.setImageBitmap(bitmap);
        } catch (Exception e) { }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        try {
            super.setImageDrawable(drawable);
        } catch (Exception e) { }
    }

    @Override
    public void setImageURI(Uri uri) {
        try {
            super.setImageURI(uri);
        } catch (Exception e) { }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int realWidth = 0;
        int realHeight = 0;

        int realwidthSpec = MeasureSpec.getSize(widthSpec);
        int widthMode = MeasureSpec.getMode(widthSpec);
        int realHeightSpec = MeasureSpec.getSize(heightSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);

        if (mRatio_y > 0 && mRatio_x > 0) {
            // An exact width wins; a width of 300 at 16:9 gives a height of 300*9/16 = 168,
            // truncated.
            if (widthMode == MeasureSpec.EXACTLY) {
                realHeight = getRealHeight(realwidthSpec);
                heightSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                realWidth = getRealWidth(realHeightSpec);
                widthSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
            } else {
                // If neither is exact, the width size still drives the height and the height
                // becomes exact; that size may be only an upper bound, or 0 when unspecified.
                realHeight = getRealHeight(realwidthSpec);
                heightSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Integer math truncates toward zero and overflows when size times ratio is very large.
     */
    protected int getRealWidth(int heightSpec) {
        return heightSpec * mRatio_x / mRatio_y;
    }

    protected int getRealHeight(int widthSpec) {
        return widthSpec * mRatio_y / mRatio_x;
    }

    public int getRatio_x() {
        return mRatio_x;
    }

    public int getRatio_y() {
        return mRatio_y;
    }

    /**
     * The setters do not request layout, so a new ratio applies at the next measure pass.
     */
    public void setRatio_x(int mRatio_x) {
        this.mRatio_x = mRatio_x;
    }

    public void setRatio_y(int mRatio_y) {
        this.mRatio_y = mRatio_y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }
}
