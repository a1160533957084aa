/*
 * Verification code field: six characters at most, phone keypad, an icon on the left and a hint,
 * all set in the constructor. Its text handling is inherited unchanged from BaseInputView.
 */
package com.fenrevel.market.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

public class VerificationCodeInputView extends BaseInputView {


    public VerificationCodeInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_validation, 0, 0, 0);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        setInputType(InputType.TYPE_CLASS_PHONE);
        setHint(R.string.hint_input_verification_code);
    }

}
