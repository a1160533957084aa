package com.fenrevel.market.text.link;

import android.text.style.ClickableSpan;

/**
 * A clickable span that shows a pressed state while touched (see LinkTouchHandler). Spans are not
 * pressable until set so.
 */
public abstract class PressableSpan extends ClickableSpan {
    protected boolean pressable;
    protected boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setPressable(boolean pressable) {
        this.pressable = pressable;
    }

    public boolean isPressable() {
        return pressable;
    }
}
