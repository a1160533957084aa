/*
 * Gates a screen on login state. If the user is logged in, load shows the cached user and then
 * refreshes it from the server; otherwise it calls onLoginRequired. onUserInfoLoaded and
 * onLoginRequired are empty hooks for subclasses. The type parameter AbstractLoginModel is the
 * view type, bounded by BaseView.
 */
package com.fenrevel.market.presenter.profile;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.user.GetUserInfoRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.contract.BaseView;

public class LoginRequiredPresenter<AbstractLoginModel extends BaseView> extends UploadPresenter<AbstractLoginModel> {
    @Override
    public void load() {
        if (UserManager.getInstance().isLoggedIn()) {
            // show the cached user first, then refresh it from the server
            onUserInfoLoaded(UserManager.getInstance().getUserInfo());
            loadUserInfo();
        } else {
            onLoginRequired();
        }
    }

    /**
     * Nothing is returned: a success is written to UserManager, and a failure re-delivers the
     * cached user through onUserInfoLoaded.
     */
    public void loadUserInfo() {
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
        sendRequest(getUserInfoRequest, new ResponseCallback<UserInfoBean>() {
            @Override
            public void onSuccess(EntityResponseBean<UserInfoBean> bean) {
                super.onSuccess(bean);

                // A success only saves the new info; onUserInfoLoaded is not called on this path.
                UserManager.getInstance().saveUserInfo(bean.data);
            }

            @Override
            public void onFailure(EntityResponseBean<UserInfoBean> bean) {
                super.onFailure(bean);
                // On failure the cached user is delivered again, so a logged-in load then calls
                // onUserInfoLoaded twice with the same cached info.
                onUserInfoLoaded(UserManager.getInstance().getUserInfo());
            }
        });
    }

    protected void onUserInfoLoaded(UserInfoBean userInfo) {
    }

    protected void onLoginRequired() {

    }
}
