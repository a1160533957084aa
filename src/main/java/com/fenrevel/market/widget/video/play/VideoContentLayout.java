/*
 * Container that ignores all touches while it is selected. Otherwise, on each event it tells its
 * parent whether to hold back from intercepting, using shouldDisallowIntercept, which returns the
 * fullScreen flag here and can be overridden by subclasses.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VideoContentLayout extends RelativeLayout {
    public boolean fullScreen;

    public VideoContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSelected()) {
            // Returns false without dispatching, so neither this view nor its children handle the
            // gesture.
            return false;
        } else {
            // Runs on every event, so a false result also releases a disallow request made on an
            // earlier event.
            getParent().requestDisallowInterceptTouchEvent(shouldDisallowIntercept());

            return super.dispatchTouchEvent(ev);
        }
    }

    protected boolean shouldDisallowIntercept() {
        return fullScreen;
    }
}
