/*
 * ViewPager that can size one side from an aspect ratio given in XML and can advance one page on a
 * timer. One Runnable on a per-view Handler drives auto scroll; startAutoScroll and stopAutoScroll
 * set the isAutoScrolling flag that the Runnable checks. Attaching restarts the timer when the
 * flag is still set. With stopOnTouch on, a finger down pauses scrolling and lifting or cancelling
 * restarts it. Exceptions from touch handling and page changes are swallowed.
 */
package com.fenrevel.market.widget.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ViewUtils;

/**
 * 按宽高比限制高度，并支持自动轮播
 */

public class CustomViewPager extends ViewPager {

    /**
     * Static, so a change affects the next tick of every pager.
     */
    public static long scrollIntervalMs = 3000;

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * -1 means no ratio; both values must be above zero for onMeasure to apply it.
     */
    protected int mRatio_x = -1;
    protected int mRatio_y = -1;
    private boolean isAutoScrolling = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every instance built from XML gets this same id, overriding any id from the layout.
        setId(R.id.layout_viewpager);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.attr_ratio_icon_x, R.attr.attr_ratio_icon_y});
        // Indexes 0 and 1 follow the order of the attribute array above.
        mRatio_x = array.getInt(0, -1);
        mRatio_y = array.getInt(1, -1);
        array.recycle();
    }

    /**
     * Off by default, so touches leave auto scroll alone.
     */
    protected boolean stopOnTouch = false;

    public void setStopOnTouch(boolean stopOnTouch) {
        this.stopOnTouch = stopOnTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (stopOnTouch) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting a finger turns auto scroll on even if it was off before the
                        // touch.
                        startAutoScroll();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                }
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // On an exception the pager reports no interception.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (stopOnTouch) {
                // Asks the parent not to intercept so the pager keeps the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                }
            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // getChildCount counts child views, not adapter pages. ViewPager clamps an index past
            // the last page, so without a looping adapter the pager stays on the last page.
            if (isAutoScrolling && CustomViewPager.this.getChildCount() > 1) {
                CustomViewPager.this.setCurrentItem(CustomViewPager.this.getCurrentItem() + 1);
            } else {
                // The tick still reschedules itself below and idles until stopAutoScroll or detach
                // clears the handler.
                isAutoScrolling = false;
            }
            HandlerUtils.postDelayed(mHandler, this, scrollIntervalMs);
        }
    };

    public void startAutoScroll() {
        // Stopping first resets the handler and flag, so a repeated start behaves like a fresh
        // one.
        stopAutoScroll();
        isAutoScrolling = true;
        HandlerUtils.postDelayed(mHandler, mRunnable, scrollIntervalMs);
    }

    public void stopAutoScroll() {
        HandlerUtils.removeAllCallbacks(mHandler);
        isAutoScrolling = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag survives detach because onDetachedFromWindow only clears the handler.
        if (isAutoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tick is dropped on every detach; it is queued again on attach if auto scroll was on.
        HandlerUtils.removeAllCallbacks(mHandler);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (mRatio_y > 0 && mRatio_x > 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                // Width wins when both sides are exact. Ratio 16:9 with an exact width of 1080
                // gives a height of 1080 * 9 / 16 = 607 after integer division.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * mRatio_y / mRatio_x, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(height * mRatio_x / mRatio_y, MeasureSpec.EXACTLY);
            }
        }
        // Without a ratio or an exact side, the specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCurrentItem(int item) {
        try {
            // An exception here is dropped and the current page stays as it was.
            super.setCurrentItem(item);
        } catch (Exception e) {

        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        try {
            super.setCurrentItem(item, smoothScroll);
        } catch (Exception e) {

        }
    }

}
