/*
 * Turns raw touches on a single view into an item-press callback. A PressCallback maps the touch
 * point to an item index, and a completed tap on that index is reported through onItemPressed. The
 * Builder sets the view's clickable flag, installs the touch listener and then attaches the
 * callback. A cancel, or a move that ViewHelper reports as moved from the last down point, clears
 * the press through reset, which also calls the callback's release.
 */
package com.fenrevel.market.util;

import android.view.MotionEvent;
import android.view.View;

public class PressFeedback {

    private View mView;
    private PressCallback callback;

    /**
     * Runs synchronously on ACTION_UP, reporting the index before reset clears it to -1.
     */
    private Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            callback.onItemPressed(pressedIndex);
            reset();
        }
    };

    /**
     * -1 when no item is pressed; set on ACTION_DOWN from hitTest.
     */
    private int pressedIndex;

    private void setView(View mView) {
        this.mView = mView;
        this.mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Non-clickable views are passed through untouched. build() sets clickable unless
                // the builder was given setClickable(false), or it is changed later.
                if (!mView.isClickable()) {
                    return false;
                }
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The view is marked pressed even when hitTest returns -1; control then
                        // falls into the move check, and the listener returns false, leaving the
                        // event to the view's own handling.
                        pressedIndex = callback.hitTest(x, y);
                        ViewHelper.getInstance().setLastTouch(x, y);
                        mView.setPressed(true);
                        if (pressedIndex > -1) {
                            mView.invalidate();
                            return true;
                        }
                        // falls through to the move check
                    case MotionEvent.ACTION_MOVE:
                        // A move that ViewHelper counts as moved from the stored down point
                        // cancels the press, so a drag never fires onItemPressed.
                        if (ViewHelper.getInstance().isTouchMoved(x, y)) {
                            reset();
                        }
                        return pressedIndex > -1;
                    case MotionEvent.ACTION_UP:
                        // A release with an item pressed fires the callback; otherwise control
                        // falls into the same reset that a cancel uses.
                        if (pressedIndex != -1) {
                            releaseTask.run();
                            return true;
                        }
                        // falls through to reset
                    case MotionEvent.ACTION_CANCEL:
                        reset();
                        break;
                }
                return false;
            }
        });
    }

    private void reset() {
        callback.release();
        pressedIndex = -1;
        mView.setPressed(false);
        mView.invalidate();
    }

    private PressFeedback() {
    }

    public static class Builder {
        private View mView;
        private PressCallback callback;
        private boolean clickable = true;


        public Builder(View view) {
            this.mView = view;
        }

        public Builder setCallback(PressCallback pressCallback) {
            this.callback = pressCallback;
            return this;
        }

        public Builder setClickable(boolean cb) {
            this.clickable = cb;
            return this;
        }

        /**
         * setCallback is required, because the listener dereferences the callback on every touch
         * it handles on a clickable view.
         */
        public PressFeedback build() {
            mView.setClickable(clickable);
            PressFeedback pressFeedback = new PressFeedback();
            pressFeedback.setView(mView);
            pressFeedback.callback = callback;
            return pressFeedback;
        }
    }

    /**
     * Default no-op implementations; subclasses override hitTest to return the touched item's
     * index, or -1 when no item is hit.
     */
    public static class PressCallback {
        public void onItemPressed(int index) {
        }

        public int hitTest(float x, float y) {
            return -1;
        }

        public void release() {

        }
    }

}
