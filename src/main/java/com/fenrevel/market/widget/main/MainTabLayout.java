/*
 * A bottom tab bar that paints a white strip behind its lowest bottomHeight pixels and then lays
 * its children side by side in equal-width slots aligned to its bottom edge. The strip is sized
 * during layout and painted before the children, so taller tab items can rise above the strip.
 */
package com.fenrevel.market.widget.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

public class MainTabLayout extends LinearLayout {
    private Drawable background;
    private int bottomHeight;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomHeight = getResources().getDimensionPixelOffset(R.dimen.fragment_main_bottom_height);
        // A color resource is loaded as a drawable here, so it fills whatever bounds onLayout
        // gives it.
        background = getResources().getDrawable(R.color.color_common_white);
        // Without this the framework may skip this layout's own drawing, and the strip in draw()
        // would not appear.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The strip is painted before super.draw, so every child draws over it.
        background.draw(canvas);
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        background.setBounds(0, getHeight() - bottomHeight, getWidth(), getHeight());

        if (getChildCount() > 0) {
            // children share the width equally and are aligned to the bottom
            int x = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int vt = getHeight() - child.getMeasuredHeight();
                // Integer division can leave a few pixels unused at the right edge. For example, a
                // width of 1000 with 3 children gives slots of 333 each and leaves 1 pixel empty.
                // A child taller than the layout gets a negative top.
                int vr = x + getWidth() / getChildCount();
                child.layout(x, vt, vr, getHeight());
                x = vr;
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
