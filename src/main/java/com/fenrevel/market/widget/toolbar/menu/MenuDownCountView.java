/*
 * Toolbar menu icon that paints a TaskBadge over itself. On each layout it passes its current size
 * to the badge, and on each draw it paints the badge after the icon. Detaching from the window
 * releases the badge and drops it, and the next attach builds a new one.
 */
package com.fenrevel.market.widget.toolbar.menu;

import android.content.Context;
import android.graphics.Canvas;

import com.fenrevel.market.ui.badge.TaskBadge;

public class MenuDownCountView extends MenuIconView {

    private TaskBadge mHelper = new TaskBadge(this);

    public MenuDownCountView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == mHelper) {
            mHelper = new TaskBadge(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The badge is dropped after it is released. onDraw and onLayout skip a null badge until
        // onAttachedToWindow creates a fresh one.
        mHelper.onDetachedFromWindow();
        mHelper = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != mHelper) {
            mHelper.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (null != mHelper) {
            mHelper.layoutBounds(getWidth(), getHeight());
        }
    }
}
