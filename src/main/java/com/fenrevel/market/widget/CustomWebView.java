/*
 * Repeatedly simulates a tap on this WebView at the stored point (x, y). Each Handler message
 * builds a down/up MotionEvent pair, dispatches both to this view, recycles them and reposts
 * itself after intervalMs. startClicking begins the loop; stopClicking and onDetachedFromWindow
 * act on the pending messages. Each tick reads the point and the interval afresh, so changing them
 * takes effect on the next tap.
 */
package com.fenrevel.market.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.fenrevel.market.util.HandlerUtils;

public class CustomWebView extends WebView
{
    private long lastEventTime;
    private MotionEvent downEvent;
    private MotionEvent upEvent;
    private long intervalMs = 30;		// 默认执行间隔为30毫秒
    public float x;						// 用于保存屏幕中待点击点的X坐标
    public float y;						// 用于保存屏幕中待点击点的Y坐标

    /**
     * The no-argument Handler runs on the Looper of the thread that constructs the view.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            lastEventTime = SystemClock.uptimeMillis();

            // Both events share the same downTime, so they form one gesture; the up event's
            // eventTime is sampled a moment later.
            downEvent = MotionEvent.obtain(lastEventTime, lastEventTime,
                    MotionEvent.ACTION_DOWN, x, y, 0);
            upEvent = MotionEvent.obtain(lastEventTime, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, x, y, 0);
            dispatchTouchEvent(downEvent);
            dispatchTouchEvent(upEvent);
            // The events go back to the pool here and must not be touched after this.
            downEvent.recycle();
            upEvent.recycle();

            // 按当前间隔再次执行
            sendEmptyMessageDelayed(0, intervalMs);
        }
    };

    public CustomWebView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        HandlerUtils.removeAllCallbacks(mHandler);
    }

    public void startClicking()
    {
        // Each call queues another self-reposting message, so calling it twice without
        // stopClicking runs two interleaved tap loops.
        mHandler.sendEmptyMessageDelayed(0, intervalMs);
    }

    /**
     *stopClicking:(停止点击)
     */
    public void stopClicking()
    {
        // A null token removes every pending message and callback, which ends the loop.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void decreaseInterval()
    {
        // Each call shortens the next delay by 10 ms; from the default 30, two calls give 10.
        intervalMs = intervalMs - 10;
    }

    public void increaseInterval()
    {
        intervalMs = intervalMs + 10;
    }

    /**
     * The point is in this view's own coordinates, because the events are dispatched to this view.
     */
    public void setTouchPoint(float x , float y)
    {
        this.x = x;
        this.y = y;
    }
}
