/*
 * LinearLayout that declines touch events whenever it is not shown on screen.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Description : 不可见时不分发触摸事件的布局
 */
public class HiddenTouchBlockLayout extends LinearLayout {

    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   外界的参数
     */
    public HiddenTouchBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // isShown is false when this view or any ancestor is not VISIBLE, or when the view is
        // detached. Returning false leaves the event unconsumed.
        if (!isShown()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

}
