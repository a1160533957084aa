/*
 * Text view that tints its background on press. Every drawable-state refresh passes the background
 * and the current pressed flag to ViewHelper.setPressedTint.
 */
package com.fenrevel.market.widget.text.compound;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.util.ViewHelper;

public class CompoundBgTextView extends AppCompatTextView {

    public CompoundBgTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        ViewHelper.setPressedTint(getBackground(), isPressed());
    }
}
