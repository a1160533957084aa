/*
 * Reports a fixed 12 by 12 size for the compound drawable to CompoundBgTextView and leaves all
 * other behaviour to the base class.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import com.galmemex.views.text.compound.CompoundBgTextView;

public class UserVideoScoreTextView extends CompoundBgTextView {
    public UserVideoScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDrawableWidth() {
        return 12;
    }

    @Override
    public int getDrawableHeight() {
        return 12;
    }
}
