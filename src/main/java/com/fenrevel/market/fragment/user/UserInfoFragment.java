/*
 * Shows the current user's avatar, nickname and phone-binding status, and turns taps into
 * navigation. It registers with UserInfoManager in onViewCreated and unregisters in onDestroy; the
 * manager pushes data in through onUserInfoLoaded. The nickname and phone rows open the edit page
 * with type 2 or 3, the codes UserInfoEditFragment switches on.
 */
package com.fenrevel.market.fragment.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.user.UserInfo;
import com.fenrevel.market.view.user.UserInfoView;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.presenter.user.UserInfoPresenter;
import com.fenrevel.market.utils.ImageLoader;
import com.fenrevel.market.utils.user.UserInfoManager;
import com.fenrevel.market.utils.user.UserManager;
import com.fenrevel.market.utils.navigation.DetailNavigator;
import com.fenrevel.market.utils.navigation.LoginNavigator;

import java.util.ArrayList;

public class UserInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.lx)
    protected ImageView mUserIcon;
    @BindView(R.id.m0)
    protected TextView mUserNickName;
    @BindView(R.id.m3)
    protected TextView mBindPhone;

    @Override
    protected String getName() {
        return "UserInfoFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cl;
    }

    @Override
    protected void onViewCreated(LayoutInflater paramLayoutInflater, View paramView) {
        super.onViewCreated(paramLayoutInflater, paramView);
        UserInfoManager.getInstance().register(this);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // The avatar and nickname come from the supplied userInfo. The binding label comes from
        // UserManager, so it reflects that manager's state rather than this object.
        ImageLoader.getInstance().load(this, userInfo.avatarUrl, mUserIcon);
        mUserNickName.setText(userInfo.nickName);
        mBindPhone.setText(UserManager.getInstance().isBindPhone() ? R.string.ga : R.string.g_);
    }

    @OnClick(R.id.lw)
    void onAvatarClick(View v) {
        DetailNavigator.openPhotoPicker(mActivity, new ArrayList<>(), 1, 32);
    }

    // 2: edit nickname, 3: bind phone
    @OnClick(R.id.lz)
    void onNickNameClick(View v) {
        LoginNavigator.openEditPage(mActivity, 2, getResources().getString(R.string.gc));
    }

    @OnClick(R.id.m2)
    void onBindPhoneClick(View v) {
        // Once a phone is bound, tapping this row does nothing.
        if (!UserManager.getInstance().isBindPhone())
            LoginNavigator.openEditPage(mActivity, 3, getResources().getString(R.string.g9));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoManager.getInstance().unregister(this);
    }
}
