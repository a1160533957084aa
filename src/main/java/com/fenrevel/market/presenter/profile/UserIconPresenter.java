/*
 * Lets a logged-in user change their head icon. An activity result with request code 32 and
 * RESULT_OK carries a string list under "data". That list is passed to uploadImages while a
 * loading dialog shows. dispatch later takes the first entry of its first argument and sends it in
 * a profile update request. When that request finishes, every dialog is dismissed. On success the
 * returned user info is saved through UserManager and a toast is shown; on failure a failure toast
 * is shown.
 */
package com.fenrevel.market.presenter.profile;

import android.app.Activity;
import android.content.Intent;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.api.user.UpdateProfileRequest;
import com.fenrevel.market.presenter.gift.ScoreExchangeView;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserIconPresenter extends LoginRequiredPresenter<ScoreExchangeView> {
    @Override
    protected void onUserInfoLoaded(UserInfoBean entityData) {
        model.onUserInfo(entityData);
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        switch (requestCode) {
            case 32:
                if (Activity.RESULT_OK == result) {
                    showLoading(R.string.dlg_loading_upload_user_icon);
                    // With RESULT_OK the Intent must be non-null, since getStringArrayListExtra is
                    // called on it directly.
                    List<String> imgs = data.getStringArrayListExtra("data");
                    // This same list object is passed both as its own argument and as the single
                    // element of the Object array, so the two refer to one list.
                    List<String> subImgs = new ArrayList<>();
                    // The upload result comes back through dispatch(int, Object...) below.
                    uploadImages(imgs, subImgs, new Object[]{subImgs});
                }
                break;
        }
    }

    protected void updateHeadIcon(String url) {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setHeadIcon(url);
        sendRequest(request, new ResponseCallback<UserInfoBean>() {
            @Override
            public void onFinish(EntityResponseBean data) {
                super.onFinish(data);
                // Closes every dialog for this activity, including the loading dialog opened
                // before the upload, whatever the outcome of the request.
                DialogManager.getInstance().dismissAll(activity);
            }

            @Override
            public void onSuccess(EntityResponseBean<UserInfoBean> data) {
                super.onSuccess(data);

                // Stores the user info the server sent back rather than a local copy, so the saved
                // profile holds the icon URL as the server recorded it.
                UserManager.getInstance().saveUserInfo(data.data);
                ToastHelper.getInstance().showLongToast(
                        activity.getResources().getString(R.string.toast_update_user_icon_success));
            }

            @Override
            public void onFailure(EntityResponseBean<UserInfoBean> data) {
                super.onFailure(data);
                ToastHelper.getInstance().showLongToast(
                        activity.getResources().getString(R.string.toast_update_user_icon_fail));
            }
        });
    }

    @Override
    protected void dispatch(int code, Object... args) {
        // args[0] must be a List<String> with at least one entry; an empty list makes get(0)
        // throw, and only the first URL is used.
        List<String> imgs = (List<String>) args[0];
        updateHeadIcon(imgs.get(0));
    }
}
