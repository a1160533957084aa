/*
 * Password field limited to 18 characters with a login password icon; passwordVisible chooses
 * between masked and plain display.
 */
package com.fenrevel.market.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

public class PwdInputView extends BaseInputView {

    /**
     * Starts false, so the field is masked after construction.
     */
    private boolean passwordVisible;

    public PwdInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_pwd, 0, 0, 0);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        updateTransformationMethod();
        setHint(R.string.hint_input_pwd);
    }

    private void updateTransformationMethod() {
        if (passwordVisible) {
            // Shows the typed characters instead of dots.
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
