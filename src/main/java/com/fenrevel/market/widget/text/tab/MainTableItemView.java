/*
 * Base view for bottom-tab items. It starts unselected and reports a compound drawable of 24 wide
 * by 22 high. The recommend and user tab views extend it to add badges.
 */
package com.fenrevel.market.widget.text.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.widget.text.compound.DefaultCompoundTextView;

public class MainTableItemView extends DefaultCompoundTextView {

    public MainTableItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSelected(false);
    }

    @Override
    protected int getDrawableWidth() {
        return 24;
    }

    @Override
    protected int getDrawableHeight() {
        return 22;
    }
}
