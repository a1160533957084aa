/*
 * Shows the user's avatar, nickname and phone, and opens the edit screens when those rows are
 * tapped. It registers with UserInfoManager in initViews and unregisters in onDestroy. Each
 * onUserInfo call fills its three views from the UserInfoBean it receives.
 */
package com.fenrevel.market.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.presenter.gift.ScoreExchangeView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.presenter.profile.UserIconPresenter;
import com.fenrevel.market.user.account.UserInfoManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.nav.UserNavigator;

import java.util.ArrayList;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 个人信息界面
 */

public class UserInfoFragment extends BaseToolbarFragment<UserIconPresenter>
                              implements ScoreExchangeView {

    @FindView(R.id.fragment_user_info_avatar_icon)
    protected ImageView avatarIcon;
    @FindView(R.id.fragment_user_info_nick_name_desc)
    protected TextView nickNameDesc;
    @FindView(R.id.fragment_user_info_bind_phone_desc)
    protected TextView bindPhoneDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        // Paired with removeListener in onDestroy so the manager stops calling a destroyed
        // fragment.
        UserInfoManager.getInstance().addListener(this);
    }

    @Override
    public void onUserInfo(UserInfoBean info) {
        // Loads the head icon with a circle crop and shows the default avatar as the placeholder.
        new ImageLoader.RequestBuilder().setContext(activity).setModel(info.headIcon).setImageView(avatarIcon)
                .setCircleCrop().setPlaceholder(R.drawable.icon_user_avatar).start3();
        nickNameDesc.setText(info.nickName);
        // The phone text is set from the bean exactly as received.
        bindPhoneDesc.setText(info.phone);
    }

    @ViewClick(R.id.fragment_user_info_avatar_txt)
    void onAvatarClick(View v) {
        BoxApplication.instance.requestUserInfoPermission(
                activity, new ArrayList<String>(), 1, 32);
    }

    @ViewClick(R.id.fragment_user_info_nick_name_txt)
    void onNickNameClick(View v) {
        // 2 matches the case in UserInfoEditFragment that shows the nickname section; the string
        // is the screen title.
        UserNavigator.openUserEdit(activity, 2,
                getResources().getString(R.string.text_user_info_edit_nick_name));
    }

    @ViewClick(R.id.fragment_user_info_bind_phone_txt)
    void onBindPhoneClick(View v) {
        // Only an unbound phone opens the edit screen, with 3, the bind-phone case; once the phone
        // is bound, tapping does nothing.
        if (!UserManager.getInstance().isPhoneBound()) {
            UserNavigator.openUserEdit(activity, 3,
                    getResources().getString(R.string.text_user_info_bind_phone));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    protected String getName() {
        return "UserInfoFragment";
    }
}
