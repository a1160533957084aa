/*
 * An AppCompat view inflater that turns every inflated Button element into a MaterialButton; @Keep
 * preserves the class through code shrinking.
 */
package com.google.android.material.l;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.button.MaterialButton;

@Keep
public class a_2 extends AppCompatViewInflater {
    @Override
    @NonNull
    protected AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new MaterialButton(context, attrs);
    }
}
