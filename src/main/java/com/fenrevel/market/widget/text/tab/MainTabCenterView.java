/*
 * Center tab view. Each time its drawable state refreshes, it calls
 * ViewHelper.setCompoundDrawablePressed with itself and 1. Its compound drawable reports 47 wide
 * by 51 high.
 */
package com.fenrevel.market.widget.text.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.widget.text.compound.DefaultCompoundTextView;

public class MainTabCenterView extends DefaultCompoundTextView {

    public MainTabCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // This runs after the base refresh, on every state change, not only on press.
        ViewHelper.setCompoundDrawablePressed(this, 1);
    }

    @Override
    protected int getDrawableWidth() {
        return 47;
    }

    @Override
    protected int getDrawableHeight() {
        return 51;
    }
}
