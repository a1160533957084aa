/*
 * Sends touches only to a LinkTouchHandler movement method over spannable text, and skips
 * TextView's own touch handling.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.text.link.LinkTouchHandler;

public class SpanTouchTextView extends AppCompatTextView{

    public SpanTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 接收到点击事件时，让 LinkTouchHandler 的onTouchEvent接收到
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        if (getMovementMethod()instanceof LinkTouchHandler && getText() instanceof Spannable) {
            result = getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
            if(result){
                return result;
            }
        }
        // Returning false when there is no handler, or when the handler declines, leaves the event
        // unconsumed so the parent can handle it.
        return false;
    }
}
