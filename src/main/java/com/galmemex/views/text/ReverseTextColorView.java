/*
 * Draws the text in a half-transparent copy of its color while pressed and in the full color
 * otherwise. The touch handler sets or clears the pressed state and forces a redraw, and onDraw
 * picks the color from that state on each draw.
 */
package com.galmemex.views.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import common.BaseTextView;
import com.fenrevel.market.util.ViewHelper;

public class ReverseTextColorView extends BaseTextView {

    protected int normalColor;

    public ReverseTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero counts as unset, so the first draw captures the current text color; a color of zero
        // is read again on every draw.
        if (normalColor == 0) {
            normalColor = getCurrentTextColor();
        }

        int drawColor = normalColor;
        // Only the alpha changes: 0xFF336699 becomes 0x80336699.
        if (isPressed()) {
            //alpha: 0x80
            drawColor = normalColor & 0x00FFFFFF | 0x80000000;
        }
        ViewHelper.getInstance().setCurrentTextColor(this, drawColor);
        super.onDraw(canvas);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;
        }
        return result;
    }
}
