/*
 * A rounded icon that darkens each drawable set on it with a translucent black SRC_ATOP colour
 * filter, unless tinting has been turned off.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.fenrevel.market.widget.icon.RoundedCornersIconView;

public class HomeVideoCategoryIcon extends RoundedCornersIconView {

    /**
     * Static, so a change applies to every instance, but only to drawables set after the change.
     */
    public static int tintColor = 0x64000000;

    protected boolean tintEnabled = true;

    /**
     * Affects only later setImageDrawable calls; a drawable already set keeps its filter.
     */
    public void setTintEnabled(boolean tintEnabled) {
        this.tintEnabled = tintEnabled;
    }

    public HomeVideoCategoryIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mRefresh = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null && tintEnabled) {
            // mutate gives this drawable its own state, so the filter does not spread to other
            // drawables sharing the same constant state.
            drawable = drawable.mutate();
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        super.setImageDrawable(drawable);;
    }
}
