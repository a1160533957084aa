/*
 * A LinearLayout subtype that adds no behaviour and gives layout XML a distinct class name to
 * inflate.
 */
package com.fenrevel.market.widget.dlg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Only the two-argument constructor used by XML inflation exists.
 */
public class DlgKeyboardLayout extends LinearLayout {

    public DlgKeyboardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
