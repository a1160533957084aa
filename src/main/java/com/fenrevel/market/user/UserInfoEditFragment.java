/*
 * Edits one part of the user's profile, chosen by the presenter's edit flag. Flag 2 shows the
 * nickname section with a save menu. Flag 3 shows the phone-binding section with a confirm menu
 * and a code countdown view. Any other value shows neither section. initViews, getMenuId,
 * getNavigationIconId and onOptionsItemSelected all switch on that same flag, so a new flag value
 * needs a case in each of them. Messages to the user appear as long toasts through the score-view
 * callbacks.
 */
package com.fenrevel.market.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.presenter.gift.ScoreDetailView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.profile.NickNamePresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.input.PhoneInputView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 用户信息编辑界面
 */

public class UserInfoEditFragment extends BaseToolbarFragment<NickNamePresenter>
                                  implements ScoreDetailView {

    @FindView(R.id.fragment_user_info_edit_nick_name_content)
    protected View nickNameContent;
    @FindView(R.id.fragment_user_info_edit_nick_name)
    protected EditText nickNameInput;

    @FindView(R.id.fragment_user_info_edit_bind_phone_content)
    protected View bindPhoneContent;
    @FindView(R.id.fragment_user_info_edit_phone)
    protected PhoneInputView phoneInput;
    @FindView(R.id.fragment_user_info_edit_verification_code_input)
    protected EditText verificationCodeInput;
    @FindView(R.id.fragment_user_info_edit_verification_code_time_down)
    protected TextView verificationCodeTimeDown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getNavigationIconId() {
        // Only flag 3 keeps the base navigation icon; 2 and every other value return 0.
        switch (presenter.getEditFlag()) {
            case 2:
                return 0;
            case 3:
                return super.getNavigationIconId();
            default:
                return 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every path returns true, so the menu event is consumed even when validation fails or no
        // case matches.
        switch (presenter.getEditFlag()) {
            case 3:
                // Final because the success callback below reads it to store the newly bound
                // number.
                final String phone = phoneInput.getPhone();
                String code = verificationCodeInput.getText().toString();
                // The phone is checked first, and the code is validated only if the phone passes;
                // either failure stops before any request is sent.
                if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)
                        || !ViewHelper.getInstance().validateCode(verificationCodeInput)) {
                    return true;
                }

                // On success the cached user info gets the phone, is saved and marked bound, a
                // toast confirms, and the activity closes. On failure the server's msg is toasted
                // and the screen stays open.
                NickNamePresenter.sendPhoneCode(activity, phone, code, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(EntityResponseBean<String> response) {
                        super.onSuccess(response);
                        UserManager.getInstance().getUserInfo().phone = phone;
                        UserManager.getInstance().saveUserInfo(UserManager.getInstance().getUserInfo());
                        UserManager.getInstance().markPhoneBound();
                        onScoreUpdated(activity.getResources().getString(R.string.toast_bind_phone_success));
                        activity.finish();
                    }

                    @Override
                    public void onFailure(EntityResponseBean<String> response) {
                        super.onFailure(response);
                        onScoreUpdated(response.msg);
                    }
                });
                break;
            case 2:
                // An invalid nickname sends no update.
                if (ViewHelper.getInstance().validateNickName(nickNameInput)) {
                    String nickName = nickNameInput.getText().toString();
                    presenter.updateNickName(nickName);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected int getMenuId() {
        // Flags other than 2 and 3 fall back to the base menu.
        switch (presenter.getEditFlag()) {
            case 2:
                return R.menu.menu_save;
            case 3:
                return R.menu.menu_sure;
            default:
                return super.getMenuId();
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        switch (presenter.getEditFlag()) {
            case 2:
                String nickName = UserManager.getInstance().getUserInfo().nickName;
                nickNameInput.setText(nickName);
                // Puts the cursor after the prefilled name; for "abc" the selection is 3. The
                // cached nickname must be non-null because its length is read.
                nickNameInput.setSelection(nickName.length());
                nickNameContent.setVisibility(View.VISIBLE);
                toolbar.setLeftTextRes(R.string.text_cancel);
                break;
            case 3:
                // Hands the countdown view to the presenter, which also gets the send-code request
                // from onSendCodeClick.
                presenter.bindCodeView(verificationCodeTimeDown);

                // Registers both inputs so their text goes back to color_text when edited.
                ViewHelper.getInstance().
                        restoreTextColorOnChange(phoneInput, getResources().getColor(R.color.color_text));
                ViewHelper.getInstance().
                        restoreTextColorOnChange(verificationCodeInput, getResources().getColor(R.color.color_text));

                bindPhoneContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @ViewClick(R.id.fragment_user_info_edit_nick_name_clear)
    void onNickNameClearClick(View v) {
        nickNameInput.getText().clear();
    }

    @ViewClick(R.id.fragment_user_info_edit_phone_clear)
    void onPhoneClearClick(View v) {
        phoneInput.getText().clear();
    }

    @ViewClick(R.id.fragment_user_info_edit_verification_code_time_down)
    void onSendCodeClick(View v) {
        // A code is requested only for a phone that passes the same check used on confirm.
        final String phone = phoneInput.getPhone();
        if (!ViewHelper.getInstance().validatePhone(phoneInput, phone)) {
            return;
        }
        presenter.sendCode(phone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info_edit;
    }

    /**
     * Acts as the general message sink here: the bind-phone callbacks call it for both the success
     * text and server errors.
     */
    @Override
    public void onScoreUpdated(String summary) {
        ToastHelper.getInstance().showLongToast(summary);
    }

    @Override
    public void onScoreFailed(String summary) {
        ToastHelper.getInstance().showLongToast(summary);
    }

    @Override
    protected String getName() {
        return "UserInfoEditFragment";
    }
}
