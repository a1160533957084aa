/*
 * Action bar text view whose left drawable is drawn alone and centered when the view has no text.
 * A color filter is applied to that drawable while it is pressed. When text is present, drawing
 * uses the normal text view path. Setting drawables by resource id also zeroes every padding.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.application.BoxApplication;

public class ActionBarLeftView extends AppCompatTextView {

    public ActionBarLeftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Padding is reset after the drawables are set, which drops any padding from XML or
        // earlier calls.
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left drawable, index 0, is drawn in this branch. Other compound drawables are
        // skipped.
        if (TextUtils.isEmpty(getText()) && getCompoundDrawables()[0] != null) {
            Drawable drawable = getCompoundDrawables()[0];
            // Example: a 48-pixel-wide view with a 24-pixel-wide drawable gives l = 12, which
            // leaves equal space on both sides.
            int l = (getWidth() - drawable.getIntrinsicWidth()) / 2;
            int t = (getHeight() - drawable.getIntrinsicHeight()) / 2;
            drawable.setBounds(l, t, l + drawable.getIntrinsicWidth(), t + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // No left drawable means there is nothing to tint, so this returns after the base refresh.
        if (getCompoundDrawables()[0] == null) {
            return;
        }
        if (isPressed()) {
            // DST_IN keeps the drawable's pixels but scales their alpha by the alpha of
            // BoxApplication.launchFlags used as the filter color. Releasing the press removes the
            // filter.
            getCompoundDrawables()[0]
                    .setColorFilter(BoxApplication.launchFlags, PorterDuff.Mode.DST_IN);
        } else {
            getCompoundDrawables()[0].clearColorFilter();
        }
    }
}
