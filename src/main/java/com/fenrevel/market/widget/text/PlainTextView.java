/*
 * A plain AppCompat text view with no extra behaviour, offering the code and XML-inflation
 * constructors.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PlainTextView extends AppCompatTextView {

    public PlainTextView(Context context) {
        super(context);
    }

    public PlainTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
