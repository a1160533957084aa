/*
 * A compound-drawable text item that updates its top compound drawable's pressed state on each
 * drawable-state refresh and reports 42 by 42 as its drawable size to BaseCompoundTextView.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.widget.text.compound.BaseCompoundTextView;

public class LoginPublicPlatformItemView extends BaseCompoundTextView {

    public LoginPublicPlatformItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // Index 1 in TextView's left-top-right-bottom order is the top drawable.
        ViewHelper.setCompoundDrawablePressed(this, 1);
    }

    @Override
    protected int getDrawableWidth() {
        return 42;
    }

    @Override
    protected int getDrawableHeight() {
        return 42;
    }
}
