/*
 * Shows a paged list of version entries. Loading, paging and the VersionView callbacks come from
 * ListFragment and VersionInfoPresenter; this class only supplies an AppUpdateLogAdapter to render
 * each VersionInfo row, plus its name.
 */
package com.fenrevel.market.game.detail.info;

import com.fenrevel.market.adapter.AppUpdateLogAdapter;
import com.fenrevel.market.bean.game.VersionInfo;
import com.fenrevel.market.contract.game.detail.VersionView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.game.detail.VersionInfoPresenter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

public class GameDetailAppUpdateLogFragment extends ListFragment<VersionInfoPresenter, VersionInfo> implements VersionView {

    @Override
    protected BaseRecyclerAdapter<VersionInfo> createAdapter() {
        return new AppUpdateLogAdapter();
    }

    @Override
    protected String getName() {
        return "GameDetailAppUpdateLogFragment";
    }

}
