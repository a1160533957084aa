/*
 * Lists APK entries loaded by ApkInfoListPresenter for the tell-us screen and reloads them through
 * lazyLoad whenever ReportLogger reports a package selected or deselected. The fragment registers
 * with ReportLogger while setting up the recycler view and unregisters in onDestroy.
 */
package com.fenrevel.market.speed.ui;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.GameSpeedTellUsAdapter;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.contract.game.speed.SpeedApkView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.gamespeed.ApkInfoListPresenter;
import com.fenrevel.market.util.ReportLogger;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

/**
 * 游戏加速-告诉我们
 */
public class GameSpeedTellUsFragment extends ListFragment<ApkInfoListPresenter, ApkInfoBean>
        implements SpeedApkView {

    @Override
    protected BaseRecyclerAdapter<ApkInfoBean> createAdapter() {
        return new GameSpeedTellUsAdapter();
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setDividerHeightDp(0f);
        ReportLogger.getInstance().addListener(this);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        toolbar.applyActiveStyle();
    }

    @Override
    public void onSelect(String packageName) {
        // Both callbacks ignore the package name and reload the whole list.
        lazyLoad();
    }

    @Override
    public void onDeselect(String packageName) {
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReportLogger.getInstance().removeListener(this);
    }

    @Override
    protected String getName() {
        return "GameSpeedTellUsFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_speed_tell_us;
    }

}
