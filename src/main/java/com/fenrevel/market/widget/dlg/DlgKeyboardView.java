/*
 * An image view subtype that adds no behaviour and provides only the two-argument constructor used
 * by XML inflation.
 */
package com.fenrevel.market.widget.dlg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class DlgKeyboardView extends AppCompatImageView {

    public DlgKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
