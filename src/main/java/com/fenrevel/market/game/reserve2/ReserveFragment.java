/*
 * Shows a game list through ReserveAdapter, with a title row that calls
 * GameNavigator.openGameReverse. The fragment does not request data itself; showGames pushes the
 * data in. For that reason lazyLoad only refreshes the adapter, and no loading view is used.
 */
package com.fenrevel.market.game.reserve2;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.ReserveAdapter;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

import ken.android.view.ViewClick;

/**
 * 新游预约页面
 */
public class ReserveFragment extends GameListBaseFragment<GameInfoListPresenterBase> {

    @Override
    protected String getName() {
        return "GameHomeGameReserveFragment";
    }

    @Override
    protected BaseRecyclerAdapter<GameInfoAndTagBean> createAdapter() {
        return new ReserveAdapter();
    }

    /**
     * This is package-private so that ReserveViewBinder, in the same package, can call it from its
     * click listener.
     */
    @ViewClick(R.id.fragment_game_home_game_reserve_title_layout)
    void onTitleClick() {
        GameNavigator.openGameReverse(activity);
    }

    @Override
    protected void initViews(View container) {
        super.initViews(container);
        recyclerView.setDividerWidthDp(20.0F);
    }

    @Override
    protected int getOrientation() {
        return 0;
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_home_game_reserve;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    /**
     * Replaces dataList with the given games. If the content view already exists, the adapter is
     * refreshed at once; otherwise only markReady is called.
     */
    public void showGames(List<GameInfoAndTagBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        if (null != mContentView) {
            lazyLoad();
        } else {
            markReady();
        }
    }

    @Override
    protected void lazyLoad() {
        adapter.notifyDataSetChanged();
    }
}
