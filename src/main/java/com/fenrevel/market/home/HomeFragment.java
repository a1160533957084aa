/*
 * Shows the recommendation list through HomeRecyclerAdapter and gives the adapter a new random
 * index whenever the list is replaced from the first page. The fragment registers with UserManager
 * in initViews and unregisters in onDestroy. When it becomes visible after its view exists, it
 * records the recommendation time in AppStateManager.
 */
package com.fenrevel.market.home;

import android.view.MenuItem;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.contract.keyword.HotKeywordListView;
import com.fenrevel.market.home.recycler.HomeRecyclerAdapter;
import com.fenrevel.market.home2.HomePresenter;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.prefs.AppStateManager;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import java.util.List;
import java.util.Random;

public class HomeFragment extends ListFragment<HomePresenter, BaseBean> implements HotKeywordListView {

    /**
     * Kept so onDataReplacing can reach the concrete adapter type.
     */
    private HomeRecyclerAdapter homeAdapter;

    private Random random = new Random();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        presenter.onLoadMore();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        toolbar.setInputFocusable(false);
        toolbar.setMenuClickable(true);
        toolbar.setOnInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRefresh();
            }
        });
        // Paired with removeListener in onDestroy; the callback it delivers, onModeChanged, does
        // nothing here.
        UserManager.getInstance().addListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setDividerHeightDp(8);
        recyclerView.setHorizontalDivider(null);
    }

    @Override
    protected BaseRecyclerAdapter<BaseBean> createAdapter() {
        homeAdapter = new HomeRecyclerAdapter();
        return homeAdapter;
    }

    @Override
    protected void onDataReplacing(List<BaseBean> list) {
        // Only a page-1 load reseeds the index, so loading further pages keeps it; nextInt(100)
        // yields 0 to 99 and is set before the base class takes the new list.
        if (presenter.getCurrentPage() == 1) homeAdapter.setIndex(random.nextInt(100));
        super.onDataReplacing(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view is created, so the time is saved only once
        // mContentView exists.
        if (isVisibleToUser && null != mContentView) {
            AppStateManager.getInstance().saveHomeRecommendTime();
        }
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    protected String getName() {
        return "HomeFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.actionbar_search_layout;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.layout_recycleview_pull;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_down;
    }
}
