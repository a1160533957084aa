/*
 * Builds a two-tab pager screen: initPages creates one GameReserveItemFragment per data type and
 * hands each to the presenter, and setCurrentItem reports the selected tab as an analytics event.
 * The tab titles come from a string array resource, so their order has to match the data type
 * order used here, 3 then 1.
 */
package com.fenrevel.market.game.reserve;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.contract.game.tab.TabView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.presenter.manager.ManagerPresenter;
import com.fenrevel.market.game.type.GameTypePresenter;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.tracking.HomeGameEvents;

public class GameReservePagerFragment extends BaseViewPagerFragment<GameTypePresenter>
        implements TabView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_reserve_pager;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_user_reverse;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item selection sends message 1 through ManagerPresenter and reports the event
        // as consumed; the item itself is never inspected.
        ManagerPresenter.sendMessage(1);
        return true;
    }

    @Override
    protected String getName() {
        return "GameReservePagerFragment";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        toolbar.applyActiveStyle();
        tabWidget.setCentered(true);
    }

    @Override
    protected void initPages() {
        // Tab order follows this array: index 0 loads type 3 and index 1 loads type 1, and both
        // pages are built without a title.
        int[] dataType = { 3, 1 };

        tabTitlesArrayId = R.array.game_reserve_tab;

        for (int dt : dataType) {
            GameReserveItemFragment dataFragment = new GameReserveItemFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", dt);
            arguments.putBoolean("has_title", false);
            dataFragment.setArguments(arguments);
            presenter.addFragment(dataFragment);
        }
    }

    @Override
    public void setCurrentItem(int index) {
        super.setCurrentItem(index);

        // Index 0 is the first page created in initPages (type 3) and is logged as the test list;
        // every other index is logged as the reserve list.
        if (index == 0) {
            UploadPresenter.onEvent(activity, "home_game", HomeGameEvents.gameTestList);
        }
        else {
            UploadPresenter.onEvent(activity, "home_game", HomeGameEvents.gameReserveList);
        }
    }
}
