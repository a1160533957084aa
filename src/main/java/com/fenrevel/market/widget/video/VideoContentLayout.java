/*
 * RelativeLayout for video content. Outside full screen its height is derived from its width; in
 * full screen it asks its parent not to intercept touches.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VideoContentLayout extends RelativeLayout {

    public boolean fullScreen;

    public VideoContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreen(boolean enable) {
        fullScreen = enable;
    }

    /**
     * Example: a 1080 px width gives a height of 1080 * 404 / 720 = 606 px, with integer division
     * dropping the fraction.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside full screen the height follows the width at a 720:404 ratio.
        super.onMeasure(widthMeasureSpec, fullScreen ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 404 / 720, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs on every touch event, so the request always matches the current fullScreen
        // value; passing false lets the parent intercept again.
        getParent().requestDisallowInterceptTouchEvent(fullScreen);
        return super.dispatchTouchEvent(ev);
    }
}
