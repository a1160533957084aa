/*
 * Base EditText for the input fields: it registers itself as its own TextWatcher while attached to
 * a window and removes itself on detach, so subclasses only override the watcher methods. The
 * package-private lastText field lets subclasses remember the text they last wrote.
 */
package com.fenrevel.market.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class BaseInputView extends AppCompatEditText implements TextWatcher {

    public BaseInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    String lastText = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing on detach keeps a later re-attach from registering the same watcher twice.
        removeTextChangedListener(this);
    }

}
