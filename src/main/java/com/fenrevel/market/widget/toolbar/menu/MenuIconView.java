/*
 * Square toolbar icon, centered without scaling, whose side is fixed to the action bar height. Its
 * drawable gets a color filter while the view is pressed.
 */
package com.fenrevel.market.widget.toolbar.menu;

import android.content.Context;
import android.graphics.PorterDuff;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.widget.icon.RatioColorFilterImageView;

public class MenuIconView extends RatioColorFilterImageView {

    public MenuIconView(Context context) {
        super(context);

        setScaleType(ScaleType.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is replaced with an exact action bar height and used for both axes. The
        // parent's sizes are therefore ignored and the view is always square.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.common_actionbar_height), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void refreshDrawable() {
        if (null == getDrawable()) {
            return;
        }

        if (isPressed()) {
            // The filter color is taken from BoxApplication.launchFlags. DST_IN keeps the icon's
            // pixels and scales their alpha by the filter color's alpha.
            getDrawable().setColorFilter(BoxApplication.launchFlags, PorterDuff.Mode.DST_IN);
        } else {
            getDrawable().clearColorFilter();
        }
    }
}
