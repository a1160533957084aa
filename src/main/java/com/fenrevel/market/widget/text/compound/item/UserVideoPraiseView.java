/*
 * Reports a fixed drawable size of 12 wide by 11 high to BaseTextView; everything else comes from
 * the base class.
 */
package com.fenrevel.market.widget.text.compound.item;

import android.content.Context;
import android.util.AttributeSet;

import common.BaseTextView;

public class UserVideoPraiseView extends BaseTextView {

    public UserVideoPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDrawableWidth() {
        return 12;
    }

    @Override
    public int getDrawableHeight() {
        return 11;
    }
}
