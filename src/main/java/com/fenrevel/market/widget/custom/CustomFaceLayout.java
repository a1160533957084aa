/*
 * A LinearLayout that starts scrolled to -scrollOffset, which moves its content down by that many
 * pixels (200 dp by default). It measures itself taller by the same amount. Turning scrolling off
 * makes every setScrollY call do nothing, including the ones made by the constructor and
 * setScrollOffset.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.fenrevel.market.util.DensityHelper;

public class CustomFaceLayout extends LinearLayout {

    private boolean scrollEnabled = true;
    private int scrollOffset = DensityHelper.getInstance().dpToPx(200.0F);

    public CustomFaceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScrollY(-1 * scrollOffset);
    }

    public void setScrollOffset(int offset, boolean keepPosition) {
        scrollOffset = offset;
        if (!keepPosition) {
            // With keepPosition set, the current scroll stays and only the measured height
            // changes.
            setScrollY(-1 * scrollOffset);
        }
        requestLayout();
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void setScrollY(int value) {
        // While disabled, every scroll position request is dropped.
        if (scrollEnabled)
            super.setScrollY(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height of minimum height plus scrollOffset, whatever the parent asks
        // for; 200 dp at density 2 with no minimum gives 400 pixels.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ViewCompat.getMinimumHeight(this) + scrollOffset, MeasureSpec.EXACTLY));
    }
}
