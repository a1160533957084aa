/*
 * Drives the manager tab: it shows the signed-in user's avatar and nickname or a placeholder, and
 * sends taps on the header items and entries either to the presenter or to login navigation. It
 * registers with UserManager and UserInfoManager in onViewCreated and removes itself in onDestroy.
 * A user-info change makes the presenter refresh, but only while logged in, and the loaded
 * UserInfo comes back through onUserInfoLoaded. Whether the Google, soft and QQ group entries are
 * shown is read from ConfigManager each time the fragment becomes visible to the user.
 */
package com.fenrevel.market.fragment.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.user.UserInfo;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.presenter.manager.ManagerPresenter;
import com.fenrevel.market.utils.ImageLoader;
import com.fenrevel.market.utils.user.UserInfoManager;
import com.fenrevel.market.utils.user.UserManager;
import com.fenrevel.market.utils.ConfigManager;
import com.fenrevel.market.utils.navigation.LoginNavigator;
import com.fenrevel.market.widget.text.UserManagerHeaderItemView;
import com.fenrevel.market.listener.manager.UserInfoListener;

/**
 * 下载管理view
 */

public class ManagerFragment extends BaseFragment<ManagerPresenter> implements UserInfoListener {

    /**
     * The view fields below are assigned by ManagerFragment_ViewBinding from the inflated layout,
     * and unbind sets them back to null.
     */
    @BindView(R.id.kq)
    protected ImageView mUserIcon;
    @BindView(R.id.kr)
    protected TextView mNickName;
    @BindView(R.id.kv)
    protected UserManagerHeaderItemView mDownItemView;
    @BindView(R.id.kt)
    protected UserManagerHeaderItemView mAppUpdateItemView;
    @BindView(R.id.kx)
    protected View mGoogleView;
    @BindView(R.id.ky)
    protected View mSoftView;
    @BindView(R.id.kz)
    protected View mQQVipGroup;

    @Override
    protected String getName() {
        return "ManagerFragment";
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.i5;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.f;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View view) {
        super.onViewCreated(inflater, view);
        // Both registrations are undone in onDestroy, so the add and remove calls must stay
        // paired.
        UserManager.getInstance().addListener(this);
        UserInfoManager.getInstance().addListener(this);

        // Resource id 0 clears the root view's background instead of setting a new one.
        mRootView.setBackgroundResource(0);
        mDownItemView.initAltHelper(true);
        mAppUpdateItemView.initOverlayHelper(true);
    }

    /**
     * 刷新用户数据与状态
     */
    @Override
    public void onUserInfoChanged(int status) {
        // The status argument is ignored, and only the current login state decides whether the
        // presenter is asked to refresh. A change that happens while logged out triggers nothing
        // here.
        if (UserManager.getInstance().isLogin()) {
            mPresenter.refreshUserInfo();
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Login state is checked again when the data arrives, so a UserInfo delivered after logout
        // still leaves the placeholder icon and text.
        if (UserManager.getInstance().isLogin()) {
            ImageLoader.getInstance().load(this, userInfo.avatarUrl, mUserIcon);
            mNickName.setText(userInfo.nickName);
        } else {
            mUserIcon.setImageResource(R.drawable.im);
            mNickName.setText(R.string.ee);
        }
    }

    @OnClick(R.id.kp)
    void onUserClick(View view) {
        // A signed-in user is taken to the user center and the method returns early. Anyone else
        // starts the presenter's login flow.
        if (UserManager.getInstance().isLogin()) {
            LoginNavigator.openUserCenter(mActivity);
            return;
        }
        mPresenter.login();
    }

    @OnClick(R.id.kt)
    void gotoGameUpdateActivity(View view) {
        mPresenter.openGameUpdate();
    }

    @OnClick(R.id.ku)
    void gotoGameManagerActivity(View view) {
        mPresenter.openGameManager();
    }

    @OnClick(R.id.kv)
    void gotoGameDownActivity(View view) {
        mPresenter.openGameDown();
    }

    @OnClick(R.id.kx)
    void gotoGooglePluActivity(View view) {
        mPresenter.openGooglePlay();
    }

    @OnClick(R.id.ky)
    void gotoInstallListActivity(View view) {
        mPresenter.openInstallList();
    }

    @OnClick(R.id.kz)
    void gotoQQVipGroup(View view) {
        // The presenter is called only when the config has a group URL. TextUtils.isEmpty treats
        // both null and "" as empty, so in either case the tap does nothing.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getQqGroupUrl()))
            mPresenter.openQQGroup();
    }

    @Override
    protected void onReloadData() {
        mPresenter.loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not inspected, so every menu item triggers the same presenter call before
        // the default handling runs.
        mPresenter.onMenuClick();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the content view exists, so the toggles are
        // applied only once mContentView is set. GONE also removes a hidden entry from the layout,
        // so no space is left for it.
        if (isVisibleToUser && mContentView != null) {
            mGoogleView.setVisibility(ConfigManager.getInstance().isGoogleVisible() ? View.VISIBLE : View.GONE);
            mSoftView.setVisibility(ConfigManager.getInstance().isSoftVisible() ? View.VISIBLE : View.GONE);
            mQQVipGroup.setVisibility(ConfigManager.getInstance().isQqVipVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
        UserInfoManager.getInstance().removeListener(this);
    }
}
