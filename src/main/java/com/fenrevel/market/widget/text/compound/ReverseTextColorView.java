/*
 * Dims the text while the view is pressed by drawing it in its normal RGB with alpha forced to
 * 0x80. Touch down sets the pressed state, and up or cancel clears it; each triggers a redraw.
 */
package com.fenrevel.market.widget.text.compound;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.util.ViewHelper;

public class ReverseTextColorView extends AppCompatTextView {
    /**
     * Captured on the first draw. A value of 0 means not yet captured, so a text color of 0 is
     * read again on every draw.
     */
    private int normalTextColor;

    public ReverseTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (normalTextColor == 0) {
            normalTextColor = getCurrentTextColor();
        }

        int textColor;

        if (isPressed()) {
            int mask = 0x80000000;
            // Keeps the RGB and drops the alpha before the mask sets alpha to 0x80. For example,
            // 0xFF336699 becomes 0x00336699, then 0x80336699.
            textColor = normalTextColor & 0x00FFFFFF;
            textColor = textColor | mask;
        } else {
            textColor = normalTextColor;
        }

        // Applied before super.onDraw so this draw uses the chosen color.
        ViewHelper.getInstance()
                .setCurrentTextColor(this, textColor);


        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event first; the pressed state is then set explicitly.
        // ACTION_MOVE and other actions leave it unchanged.
        boolean result = super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                break;
        }

        return result;
    }
}
