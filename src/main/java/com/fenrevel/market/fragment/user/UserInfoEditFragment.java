/*
 * Edits one field of the signed-in user, chosen by the presenter's edit type. Type 2 shows a
 * nickname editor filled from UserManager's current user info, and type 3 shows a phone form with
 * an SMS code. The menu action checks input with InputValidator and passes it to the presenter's
 * updateNickName or bindPhone. For type 3 the fragment registers as a CountDownListener with
 * SmsCodeManager in onViewCreated, and the manager's ticks then enable or disable the send-code
 * view. onDestroy unregisters it. Presenter messages of every severity appear as the same toast.
 */
package com.fenrevel.market.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.view.user.CountDownListener;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.presenter.user.UserInfoEditPresenter;
import com.fenrevel.market.utils.InputValidator;
import com.fenrevel.market.utils.ToastHelper;
import com.fenrevel.market.utils.user.UserManager;
import com.fenrevel.market.utils.sms.code.SmsCodeManager;
import com.fenrevel.market.widget.input.PhoneInputView;

public class UserInfoEditFragment extends BaseFragment<UserInfoEditPresenter> implements CountDownListener {

    /**
     * The nickname container. Only the type 2 branch of onViewCreated makes it visible, and only
     * type 3 makes the phone container below visible.
     */
    @BindView(R.id.m4)
    protected View mNickNameContentView;
    @BindView(R.id.m5)
    protected EditText mNickNameEt;

    @BindView(R.id.m7)
    protected View mBindPhoneContentView;
    @BindView(R.id.m8)
    protected PhoneInputView mPhoneEt;
    @BindView(R.id.ma)
    protected EditText mValidateCodeEt;
    /**
     * This view is both the countdown label and the send-code button, because the same id is bound
     * to getValidateCode.
     */
    @BindView(R.id.mb)
    protected TextView mTimeDown;

    @Override
    protected String getName() {
        return "UserInfoEditFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm;
    }

    /**
     * Type 2 returns 0 and type 3 uses the base title. Any other type also returns 0, because
     * titleResId starts at 0 and there is no default branch.
     */
    @Override
    protected int getTitleResId() {
        int titleResId = 0;
        // 2: edit nickname, 3: bind phone
        switch (mPresenter.getEditType()) {
            case 2:
                titleResId = 0;
                break;
            case 3:
                titleResId = super.getTitleResId();
                break;
        }
        return titleResId;
    }

    /**
     * Unlike the title, an edit type other than 2 or 3 falls back to the base menu.
     */
    @Override
    protected int getMenuResId() {
        int menuResId = 0;
        switch (mPresenter.getEditType()) {
            case 2:
                menuResId = R.menu.g;
                break;
            case 3:
                menuResId = R.menu.i;
                break;
            default:
                menuResId = super.getMenuResId();
                break;
        }
        return menuResId;
    }

    @Override
    protected void onViewCreated(LayoutInflater paramLayoutInflater, View paramView) {
        super.onViewCreated(paramLayoutInflater, paramView);
        switch (mPresenter.getEditType()) {
            case 2:
                // nickName must not be null, because its length() is read to put the cursor after
                // the last character.
                String nickName = UserManager.getInstance().getUserInfo().nickName;
                mNickNameEt.setText(nickName);
                mNickNameEt.setSelection(nickName.length());
                mNickNameContentView.setVisibility(View.VISIBLE);
                mToast.show(R.string.d8);
                break;
            case 3:
                // The fragment registers before the user can request a code, so countdown ticks
                // reach onCountDownTick.
                SmsCodeManager.getInstance().register(this);
                InputValidator.getInstance().applyColor(mPhoneEt, getResources().getColor(R.color.ai));
                InputValidator.getInstance().applyColor(mValidateCodeEt, getResources().getColor(R.color.ai));
                mBindPhoneContentView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.m6)
    void onNickNameCliear(View v) {
        mNickNameEt.getText().clear();
    }

    @OnClick(R.id.m9)
    void onPhoneCliear(View v) {
        mPhoneEt.getText().clear();
    }

    /**
     * A code is sent only when the validator accepts the phone. The countdown does not start here
     * but when startCountDown is called.
     */
    @OnClick(R.id.mb)
    void getValidateCode(View v){
        String phone = mPhoneEt.getPhone();
        if (InputValidator.getInstance().isPhoneValid(mPhoneEt, phone)) {
            mPresenter.sendCode(phone);
        }
    }

    /**
     * The clicked item is not inspected, so any menu item submits the form for the current edit
     * type. The base handler still runs afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (mPresenter.getEditType()) {
            case 2:
                if (InputValidator.getInstance().isNickNameValid(mNickNameEt)) {
                    String nackName = mNickNameEt.getText().toString();
                    mPresenter.updateNickName(nackName);
                }
                break;
            case 3:
                String phone = mPhoneEt.getPhone();
                String code = mValidateCodeEt.getText().toString();
                // Because && short-circuits, the code field is validated only after the phone
                // passes.
                if (InputValidator.getInstance().isPhoneValid(mPhoneEt, phone)
                        && InputValidator.getInstance().isCodeValid(mValidateCodeEt)) {
                    mPresenter.bindPhone(phone, code);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The timer belongs to the shared SmsCodeManager, so its ticks return through onCountDownTick
     * and not through a local timer.
     */
    @Override
    public void startCountDown() {
        SmsCodeManager.getInstance().start();
    }

    /**
     * Once the manager reports finished, the view is re-enabled with R.string.fg. Otherwise it
     * stays disabled and shows the raw value in R.string.fh. For example, a value of 42 is
     * formatted as "42".
     */
    @Override
    public void onCountDownTick(long millisUntilFinished) {
        if (SmsCodeManager.getInstance().isFinished()) {
            mTimeDown.setEnabled(true);
            mTimeDown.setText(R.string.fg);
        } else {
            mTimeDown.setEnabled(false);
            mTimeDown.setText(getResources().getString(R.string.fh, String.valueOf(millisUntilFinished)));
        }
    }

    @Override
    public void onMessage(String msg) {
        ToastHelper.getInstance().showToast(msg);
    }

    @Override
    public void onWarning(String msg) {
        ToastHelper.getInstance().showToast(msg);
    }

    @Override
    public void onError(String msg) {
        ToastHelper.getInstance().showToast(msg);
    }


    /**
     * The fragment unregisters even for type 2, which never registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SmsCodeManager.getInstance().unregister(this);
    }
}
