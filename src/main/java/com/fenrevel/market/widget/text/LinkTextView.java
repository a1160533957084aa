/*
 * A TextView that tracks presses on PressableSpan spans itself. A down on a pressable span marks
 * it pressed and claims the gesture. A move keeps it pressed only while still over the same span.
 * An up over that span calls its onClick. Every other path clears the pressed state through
 * release. Events outside a press fall through to the normal TextView handling.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.text.link.PressableSpan;

public class LinkTextView extends AppCompatTextView {
    /**
     * The span pressed by the current gesture, or null when none is active.
     */
    private PressableSpan pressedSpan;

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Hit-testing runs only on a down or while a span is held, so other gestures skip it.
        if (pressedSpan != null || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch from view coordinates to layout coordinates by removing padding
            // and adding scroll.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            PressableSpan[] link = null;

            // getLineForVertical returns a line even for points above or below the text, so the
            // span lookup runs only when y lies within that line's top and bottom.
            if (y <= layout.getLineBottom(line) && layout.getLineTop(line) <= y) {
                link = ((Spanned) getText()).getSpans(offset, offset, PressableSpan.class);
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Any press left from an earlier gesture is cleared before a new one starts.
                    release();
                    pressedSpan = null;
                    if (link != null && link.length != 0 && link[0].isPressable()) {
                        pressedSpan = link[0];
                        pressedSpan.setPressed(true);
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A click fires only when the up lands on the span that was pressed. Otherwise
                    // control falls through to the cancel case and the press is released.
                    if (link != null && link.length != 0 && link[0].equals(pressedSpan)) {
                        pressedSpan.onClick(this);
                        release();
                        return true;
                    }
                case MotionEvent.ACTION_CANCEL:
                    release();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding off the pressed span releases it, and sliding back does not press it
                    // again.
                    if (link != null && link.length != 0 && link[0].equals(pressedSpan)) {
                        pressedSpan.setPressed(true);
                        return true;
                    } else {
                        release();
                    }
                    break;
            }
        }

        // Any event not consumed above gets the normal TextView handling.
        return super.onTouchEvent(event);
    }

    private void release() {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
            invalidate();
            pressedSpan = null;
        }
    }
}
