/*
 * Toolbar icon that sets its drawable state from two flags, checked and selected, with checked
 * taking priority. setSelected only stores its flag and then reruns setCheck to redraw.
 */
package com.fenrevel.market.widget.toolbar.menu;

import android.content.Context;

public class MenuGameDetailCollectView extends MenuIconView {

    private boolean mCheck;
    private boolean mSelect;

    public MenuGameDetailCollectView(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the view's own selected state does not change; only
        // the flag reaches refreshDrawable.
        mSelect = selected;
        setCheck(mCheck);
    }

    public void setCheck(boolean checked) {
        if (mCheck != checked) {
            mCheck = checked;
        }
        // Refresh and invalidate run even when the value is unchanged, so setCheck(mCheck) works
        // as a plain redraw.
        refreshDrawable();
        invalidate();
    }

    @Override
    protected void refreshDrawable() {
        if (null == getDrawable()) {
            return;
        }

        if (mCheck) {
            getDrawable().setState(new int[]{android.R.attr.state_checked});
        } else if (mSelect) {
            getDrawable().setState(new int[]{android.R.attr.state_selected});
        } else {
            getDrawable().setState(new int[]{});
        }
        // The parent class then sets or clears the press color filter on the same drawable.
        super.refreshDrawable();
    }
}
