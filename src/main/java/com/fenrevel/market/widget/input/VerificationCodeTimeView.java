/*
 * AppCompatTextView subclass that adds no behaviour; its one constructor takes attributes, so it
 * is built from layout XML.
 */
package com.fenrevel.market.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class VerificationCodeTimeView extends AppCompatTextView {

    public VerificationCodeTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
