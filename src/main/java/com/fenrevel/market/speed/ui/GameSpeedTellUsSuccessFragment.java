/*
 * Shows the screen after a tell-us request, with two buttons: onQqClick opens a titled web page
 * and onWxClick hands off to AppManagerNavigator.
 */
package com.fenrevel.market.speed.ui;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.nav.AppManagerNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.util.prefs.ConfigManager;

import ken.android.view.ViewClick;

/**
 * 游戏加速-告诉我们-申请成功
 */
public class GameSpeedTellUsSuccessFragment extends BaseToolbarFragment<UploadPresenter> {

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        toolbar.applyActiveStyle();
    }

    @ViewClick(R.id.fragment_game_speed_tell_us_success_qq)
    void onQqClick() {
        // The address is read from ConfigManager on every click and the title from a string
        // resource.
        SettingsNavigator.openWebPageTitled(activity, ConfigManager.getInstance().getWapQqGroup(), getString(R.string.text_manager_qq_vip));
    }

    @ViewClick(R.id.fragment_game_speed_tell_us_success_wx)
    void onWxClick() {
        AppManagerNavigator.openWeChatAttention(activity);
    }

    @Override
    protected String getName() {
        return "GameSpeedTellUsSuccessFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_speed_tell_us_success;
    }
}
