/*
 * FrameLayout that moves its vertical scroll when full screen changes. Leaving full screen saves
 * the current offset, unlocks scrolling and scrolls to the top. Entering full screen locks
 * scrolling, and while it is locked every scrollTo is forced to y = 0.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevel.market.callback.toggle.FullScreenListener;

public class VideoFrameLayout extends FrameLayout implements FullScreenListener {

    private boolean scrollLocked;
    private int savedScrollY;

    public VideoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring the canvas around the whole draw keeps any matrix or clip changes
        // made during drawing from reaching the caller.
        canvas.save();
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onExitFullScreen() {
        scrollLocked = false;
        savedScrollY = getScrollY();
        scrollTo(0, 0);
    }

    @Override
    public void onEnterFullScreen() {
        scrollLocked = true;
        // scrollLocked is already true at this point, so this call lands at y = 0 whatever
        // savedScrollY holds; the saved value is then cleared.
        scrollTo(0, savedScrollY);
        savedScrollY = 0;
    }

    // While locked, vertical scrolling is held at the top.
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, scrollLocked ? 0 : y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibleChanged(boolean fullScreen) {}
}
