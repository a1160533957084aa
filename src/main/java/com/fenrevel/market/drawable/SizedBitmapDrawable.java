/*
 * Reports a width and height given by the caller as its intrinsic size instead of the bitmap's, so
 * a 200×200 bitmap built with 48 and 48 is measured as 48×48.
 */
package com.fenrevel.market.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class SizedBitmapDrawable extends BitmapDrawable {
    private int mWidth;
    private int mHeight;

    public SizedBitmapDrawable(Resources res, Bitmap bitmap, int width, int height) {
        super(res, bitmap);
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }
}
