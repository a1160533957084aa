/*
 * Compound text view that returns 27 from both of the drawable width and height hooks it overrides
 * in BaseCompoundTextView.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.widget.text.compound.BaseCompoundTextView;

public class VideoTitleView extends BaseCompoundTextView {

    public VideoTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDrawableWidth() {
        return 27;
    }

    @Override
    protected int getDrawableHeight() {
        return 27;
    }
}
