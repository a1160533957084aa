/*
 * Links UserInfoEditFragment's @BindView fields to views found under the inflated source view. It
 * also wires that fragment's three @OnClick methods, each through a DebouncingOnClickListener. The
 * constructor must run on the UI thread after inflation, and unbind undoes the same work. The
 * clicked views are kept in this object's own fields, so their listeners can still be removed
 * after the target's fields are nulled.
 */
package com.fenrevel.market.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.input.PhoneInputView;

public class UserInfoEditFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private UserInfoEditFragment target;

    private View timeDownView;
    private View nickNameClearView;
    private View phoneClearView;

    @UiThread
    public UserInfoEditFragment_ViewBinding(final UserInfoEditFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if an id is absent from source. The quoted text names the field
        // or method to report in that error.
        target.mNickNameContentView = Utils.findRequiredView(source, R.id.m4, "field 'mNickNameContentView'");
        target.mNickNameEt = Utils.findRequiredViewAsType(source, R.id.m5, "field 'mNickNameEt'", EditText.class);
        target.mBindPhoneContentView = Utils.findRequiredView(source, R.id.m7, "field 'mBindPhoneContentView'");
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m8, "field 'mPhoneEt'", PhoneInputView.class);
        target.mValidateCodeEt = Utils.findRequiredViewAsType(source, R.id.ma, "field 'mValidateCodeEt'", EditText.class);
        // The id mb is looked up once and used for two purposes: it is cast into the mTimeDown
        // field and it is wired to getValidateCode.
        view = Utils.findRequiredView(source, R.id.mb, "field 'mTimeDown' and method 'getValidateCode'");
        target.mTimeDown = Utils.castView(view, R.id.mb, "field 'mTimeDown'", TextView.class);
        timeDownView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do
        // not request several codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getValidateCode(clickedView);
            }
        });
        // The ids m6 and m9 have no field on the fragment. They are held here only so unbind can
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.m6, "method 'onNickNameCliear'");
        nickNameClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNickNameCliear(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m9, "method 'onPhoneCliear'");
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhoneCliear(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoEditFragment target = this.target;
        // The target is nulled first, so a second unbind fails fast with this exception instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickNameContentView = null;
        target.mNickNameEt = null;
        target.mBindPhoneContentView = null;
        target.mPhoneEt = null;
        target.mValidateCodeEt = null;
        target.mTimeDown = null;

        // Each anonymous listener captures the target, so clearing the listeners removes the
        // views' references to the fragment.
        timeDownView.setOnClickListener(null);
        timeDownView = null;
        nickNameClearView.setOnClickListener(null);
        nickNameClearView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
    }
}
