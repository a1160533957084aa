/*
 * A phone input field for dialogs that behaves as its parent input view, except that it clears all
 * compound drawables right after construction.
 */
package com.fenrevel.market.widget.dlg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.widget.input.PhoneInputView;

public class DlgBindPhoneInputView extends PhoneInputView {

    public DlgBindPhoneInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Resource id 0 means no drawable, so this call replaces any drawables the parent
        // constructor set.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

}
