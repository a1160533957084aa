/*
 * Frame that can force its height from its width using an x:y ratio read from XML attributes,
 * where the default of -1 turns the ratio off. enterFullScreen records the layout-param size and
 * the x ratio, sets the x ratio to 0, removes padding and sets both sizes to MATCH_PARENT.
 * exitFullScreen restores the inflated padding, the recorded size and the x ratio, so it depends
 * on an earlier enterFullScreen.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.FullScreenSwitchable;
import common.WidgetR;

/**
 * 功能：进化成为视频播放专用帧布局组件
 * 描述：兼容全屏、缩放模式
 */
public class VideoFrameContentLayout extends FrameLayout implements FullScreenSwitchable {

    /**
     * 缩放比例
     */
    protected int mRatio_x = -1;
    /**
     * Only mRatio_x decides whether the ratio applies. mRatio_y is never changed when switching
     * screen modes.
     */
    protected int mRatio_y = -1;

    /**
     * 缩放viewInfo
     */
    private int mWidth;
    private int mHeight;
    /**
     * Ratio saved on entering full screen and restored on exit.
     */
    private int mSavedRatio_x = -1;

    /**
     * Padding Info
     */
    private int mPaddingLeft = getPaddingLeft();
    /**
     * These initializers run after the super constructor has applied the XML padding, so the four
     * fields hold the inflated padding that exitFullScreen puts back.
     */
    private int mPaddingTop = getPaddingTop();
    private int mPaddingRight = getPaddingRight();
    private int mPaddingBottom = getPaddingBottom();

    public VideoFrameContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, WidgetR.styleable.VideoFrameContentLayout);

        // Attributes are read by index: 0 is the x ratio and 1 is the y ratio, and a missing value
        // leaves -1.
        mRatio_x = array.getInt(0, -1);

        mRatio_y = array.getInt(1, -1);

        array.recycle();
    }

    @Override
    public void exitFullScreen() {
        // 恢复播放器尺寸
        setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;
        // Only the x ratio is restored, because enterFullScreen changes only that part of the
        // ratio.
        mRatio_x = mSavedRatio_x;
    }

    @Override
    public void enterFullScreen() {
        mWidth = getLayoutParams().width;

        mHeight = getLayoutParams().height;

        // Keeps the x ratio, then sets it to 0. A value of 0 turns off the forced height in
        // onMeasure, so the frame can fill its parent.
        mSavedRatio_x = mRatio_x;

        // 重置播放器
        mRatio_x = 0;

        // 设置播放器充满父布局
        setPadding(0, 0, 0, 0);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ratio applies only when the x ratio is positive; -1 (from XML) and 0 (full screen)
        // pass the parent's height spec through unchanged. Otherwise the height becomes EXACTLY
        // the height worked out from the width.
        super.onMeasure(widthMeasureSpec, mRatio_x > 0 ? MeasureSpec.makeMeasureSpec(getRealHeight(MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    protected int getRealHeight(int width) {
        // Scales the content width by y/x and adds vertical padding back, using integer division.
        // For example, width 1080, side padding 20 each, top and bottom padding 10 each and a
        // ratio of 16:9 give 1040*9/16 = 585, plus 20, so 605.
        return (width - getPaddingLeft() - getPaddingRight()) * mRatio_y / mRatio_x + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void onPickBack(boolean pickBack) {

    }
}
