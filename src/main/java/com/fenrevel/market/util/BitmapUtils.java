package com.fenrevel.market.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * The colour a ColorDrawable paints, or defaultColor for any other drawable.
     */
    public static int getDrawableUseColor(Drawable drawable, int defaultColor) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        return defaultColor;
    }
}
