/*
 * Edits the user's nick name and binds a phone number. updateNickName goes through updateUserInfo,
 * which sends a profile update with only the nick name filled in. The outcome is reported through
 * the view's onScoreFailed, and the activity closes on success. The edit flag comes from the
 * launch arguments, and sendPhoneCode is a static helper that needs no presenter instance.
 */
package com.fenrevel.market.presenter.profile;

import android.content.Context;
import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.user.BindPhoneRequest;
import com.fenrevel.market.api.user.UpdateProfileRequest;
import com.fenrevel.market.login.LoginPresenter;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.presenter.gift.ScoreDetailView;

public class NickNamePresenter extends LoginPresenter<ScoreDetailView> {

    /**
     * These values are compared against editFlag, and none of them is 0.
     */
    public static final int EDIT_MODE_1 = 1;
    public static final int EDIT_MODE_2 = 2;
    public static final int EDIT_MODE_3 = 3;

    /**
     * Set in loadArguments. Bundle.getInt returns 0 when the edit_flag key is absent, which
     * matches no EDIT_MODE constant.
     */
    private int editFlag;

    public int getEditFlag() {
        return editFlag;
    }

    @Override
    public void loadArguments(Bundle bundle) {
        // The parent's argument handling runs before the flag is read.
        super.loadArguments(bundle);

        editFlag = bundle.getInt("edit_flag");
    }

    public void updateNickName(String nickName) {
        // Head icon, sex, area and signature are sent as empty strings. The success text is
        // resolved from resources here, so activity must already be attached.
        updateUserInfo("", "", nickName, "", "", activity.getResources().getString(R.string.toast_user_info_update_nick_name_success));
    }

    /**
     * nickName and successMessage are final because the anonymous callback uses them after the
     * request returns.
     */
    protected void updateUserInfo(String headIcon, String sex, final String nickName, String area, String signature, final String successMessage) {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setHeadIcon(headIcon);
        request.setNickName(nickName);
        request.setSex(sex);
        request.setArea(area);
        request.setSignature(signature);

        sendRequest(request, new ResponseCallback<String>() {
            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                super.onFailure(bean);

                // Both outcomes reach the view through onScoreFailed; on failure it receives the
                // server's msg text.
                model.onScoreFailed(bean.msg);
            }

            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);

                // The local cache gets an empty head value and the new nick name, whatever
                // headIcon was passed in.
                UserManager.getInstance().updateHeadAndNick("", nickName);
                model.onScoreFailed(successMessage);
                // finish runs last, after the cache update and the message, so the screen closes
                // only on success.
                activity.finish();
            }
        });
    }

    /**
     * Being static, this works from any Context. The optional callback receives the same bean
     * after the default handling.
     */
    public static void sendPhoneCode(Context context, String phone, String code, final ResponseCallback<String> callback) {
        BindPhoneRequest request = new BindPhoneRequest();
        request.setPhone(phone);
        request.setValidateCode(code);
        request.bindContext(context);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                super.onFailure(bean);
                // The null check lets callers send the request without listening for the result.
                if (callback != null)
                    callback.onFailure(bean);
            }

            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);
                if (callback != null)
                    callback.onSuccess(bean);
            }
        });
        request.execute();
    }
}
