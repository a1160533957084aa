/*
 * A clickable switch that hands drawing and touch handling to a SlideSwitch, acting as its host
 * and as its listener. The drawer reports changes through onSwitch, the only method here that
 * assigns checked, which then forwards the change to the caller's listener.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrevel.market.helper2.SlideSwitch;

public class CheckView extends View implements SlideSwitch.OnSwitchListener {
    protected SlideSwitch checkDrawer;
    protected SlideSwitch.OnSwitchListener checkListener;
    protected boolean checked;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        checkDrawer = new SlideSwitch().init(context);
        setClickable(true);
    }

    public void setCheck(boolean check) {
        // Asks the drawer to switch; checked changes only if the drawer calls back onSwitch.
        checkDrawer.switchTo(this, check);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        checkDrawer.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        checkDrawer.onDestroy();
        // The listener is dropped on detach, so a view that is attached again needs it set anew.
        checkListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int right_ = getWidth();
        int bottom_ = getHeight();

        // Insets the switch by one pixel on each side and passes the current state so it is drawn
        // in the right position.
        checkDrawer.setBounds(1, 1, right_ - 1, bottom_ - 1, checked);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super handles the click and pressed state and its result is returned; the drawer
        // receives every event as well.
        boolean consumed = super.onTouchEvent(event);
        checkDrawer.handleTouch(event, this, checked);
        return consumed;
    }

    public void setOnCheckChangeListener(SlideSwitch.OnSwitchListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onSwitch(View host, boolean ischeck) {
        checked = ischeck;

        if (null != checkListener) {
            checkListener.onSwitch(host, ischeck);
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
