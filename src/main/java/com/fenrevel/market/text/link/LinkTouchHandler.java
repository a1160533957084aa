/*
 * Movement method that tracks one pressed PressableSpan through a touch gesture. DOWN over a span
 * marks it pressed and redraws. MOVE keeps it only while the touch stays on the same span. UP on
 * that span calls its onClick, and any other outcome clears the pressed state. onTouchEvent serves
 * TextViews; handleTouch serves views that draw a Layout themselves at an offset. The one shared
 * instance holds pressedSpan for every view that uses it.
 */
package com.fenrevel.market.text.link;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkTouchHandler extends LinkMovementMethod {
    private static LinkTouchHandler instance;

    public static LinkTouchHandler getInstance() {
        if (null == instance) {
            instance = new LinkTouchHandler();
        }

        return instance;
    }

    private PressableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Without a span pressed by an earlier DOWN, every later event in the gesture is left
        // unhandled here.
        if (null == pressedSpan && action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        // Find the touched PressableSpan.
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts to layout coordinates: e.g. touch y 120, total top padding 20, scrollY 40 gives
        // y 140.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        PressableSpan[] spans = null;
        // getLineForVertical clamps to the first or last line, so a touch above or below the text
        // is rejected here instead of hitting the nearest line.
        if (y > layout.getLineBottom(line) || layout.getLineTop(line) > y) {
        } else {
            spans = buffer.getSpans(off, off, PressableSpan.class);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new DOWN first clears any span still pressed from an earlier gesture.
                clearPressed(widget);
                pressedSpan = null;
                if (null != spans && spans.length != 0) {
                    // When spans overlap at the offset, the first one returned is taken.
                    pressedSpan = spans[0];
                    pressedSpan.setPressed(true);
                    widget.invalidate();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_CANCEL:
                clearPressed(widget);
                break;

            case MotionEvent.ACTION_MOVE:
                if (null != spans && spans.length != 0 && spans[0].equals(pressedSpan)) {
                    pressedSpan.setPressed(true);
                    return true;
                } else {
                    clearPressed(widget);
                    return false;
                }

            case MotionEvent.ACTION_UP:
                if (null != spans && spans.length != 0 && spans[0].equals(pressedSpan)) {
                    widget.setClickable(false);
                    pressedSpan.onClick(widget);
                    clearPressed(widget);
                    return true;
                }
                clearPressed(widget);
                break;
        }

        // CANCEL and an UP off the pressed span end here with the span already cleared.
        return false;
    }

    /**
     * Touch handling for a view that draws a Layout itself at (left, top): a span that is not
     * pressable takes no click.
     */
    public boolean handleTouch(View widget, Layout layout, float left, float top, Spanned buffer, MotionEvent event) {
        int action = event.getAction();
        if (null == pressedSpan && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int x = (int) (event.getX() - left);
        int y = (int) (event.getY() - top);
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        PressableSpan[] spans = null;
        // Unlike onTouchEvent, x is also checked against the line width, so a touch past the end
        // of a short line misses.
        if (y >= 0 && y <= layout.getLineBottom(line) && x >= 0 && x <= layout.getLineWidth(line)) {
            spans = buffer.getSpans(off, off, PressableSpan.class);
        }
        boolean hit = null != spans && spans.length != 0;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                clearPressed(widget);
                if (hit && spans[0].pressable) {
                    pressedSpan = spans[0];
                    pressedSpan.setPressed(true);
                    widget.invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // MOVE only confirms the span still under the finger; the pressed flag set at DOWN
                // is left as is.
                if (hit && spans[0].equals(pressedSpan)) {
                    return true;
                }
                clearPressed(widget);
                return false;
            case MotionEvent.ACTION_UP:
                if (hit && spans[0].equals(pressedSpan)) {
                    pressedSpan.onClick(widget);
                    clearPressed(widget);
                    return true;
                }
                clearPressed(widget);
                return false;
            // CANCEL and every other action clear the pressed span.
            default:
                clearPressed(widget);
                return false;
        }
    }

    /**
     * The one place that unpresses, redraws and forgets the span; does nothing when no span is
     * pressed.
     */
    private void clearPressed(View widget) {
        if (null != pressedSpan) {
            pressedSpan.setPressed(false);
            widget.invalidate();
            pressedSpan = null;
        }
    }
}
