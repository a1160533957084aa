/*
 * Toolbar icon that paints a MsgCountBadge over itself. Layout passes the view's size to the
 * badge, drawing paints the badge over the icon, and detaching notifies the badge.
 */
package com.fenrevel.market.widget.toolbar.menu;

import android.content.Context;
import android.graphics.Canvas;

import com.fenrevel.market.ui.badge.MsgCountBadge;

public class MsgCountView extends MenuIconView {

    /**
     * Created once with the view and never cleared. The same badge is reused across detach and
     * reattach, unlike the helper in MenuDownCountView.
     */
    private MsgCountBadge mHelper = new MsgCountBadge(this);

    public MsgCountView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHelper.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.layoutBounds(getWidth(), getHeight());
    }
}
