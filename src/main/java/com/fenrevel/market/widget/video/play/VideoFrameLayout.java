/*
 * Frame that locks its vertical scroll during full screen. enterFullScreen records the current
 * scroll Y, scrolls to the top and sets the lock; while locked, every scrollTo uses a Y of 0.
 * exitFullScreen releases the lock and scrolls back to the recorded position.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.FullScreenSwitchable;

/**
 * 功能：类似播放组件，实现列表进入、全屏的能力
 */
public class VideoFrameLayout extends FrameLayout implements FullScreenSwitchable {

    private boolean scrollLocked;
    private int savedScrollY;

    public VideoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void exitFullScreen() {
        // The lock must be released before scrollTo, or the override would force Y back to 0
        // instead of restoring it.
        scrollLocked = false;

        // 窗口列表滚动
        scrollTo(0, savedScrollY);

        savedScrollY = 0;
    }

    @Override
    public void enterFullScreen() {
        savedScrollY = getScrollY();

        // Scrolls to the top before locking, so the view already sits where the lock keeps it.
        scrollTo(0, 0);

        // 锁定窗口列表的滚动
        scrollLocked = true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, scrollLocked ? 0 : y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPickBack(boolean pickBack) {

    }
}
