/*
 * A SwipeRefreshLayout that, once setInterceptEnabled(true) is called, refuses to take over a drag
 * until the finger has moved far enough vertically from where it went down.
 */
package com.fenrevel.market.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {


    /**
     * The Y of the last ACTION_DOWN, kept between intercept calls so a later move can measure its
     * distance from it.
     */
    private float downY;
    private int touchSlop;
    private boolean interceptEnabled;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The parent's decision is computed for every event, including those answered false below,
        // so the parent still sees the whole gesture.
        boolean disallow = super.onInterceptTouchEvent(ev);
        if (interceptEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float curY = ev.getY();
                    int dy = (int) Math.abs(curY - downY);
                    // Example: with a touch slop of 16px, moves less than 116px from the down
                    // point return false and the child keeps the gesture. From 116px on, the
                    // parent's own answer is used.
                    if (dy < touchSlop + 100) {
                        return false;
                    }
            }
        }
        return disallow;
    }
}
