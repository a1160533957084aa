/*
 * Hosts a child header fragment inside a header view of the recycler list and forwards the
 * presenter's tag, ad and game results to that child. loadData creates the child and schedules its
 * insertion one second later, retrying on failure, and the view callbacks and lazyLoad all
 * dereference that child, so they rely on loadData having run first. Taps on the toolbar input
 * refresh the home through the presenter, and a menu item reloads the home tab.
 */
package com.fenrevel.market.home;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.GameHomeAdapter;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.fragment.game.home.GameHomeHeaderFragment;
import com.fenrevel.market.gamepage.GameHomePresenter;
import com.fenrevel.market.contract.game.HomeTagView;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class GameHomeFragment extends ListFragment<GameHomePresenter, BaseBean> implements HomeTagView {

    private GameHomeHeaderFragment contentFragment;

    /**
     * Counts failed attempts to attach contentFragment; it is never reset, so repeated loadData
     * calls share one retry budget.
     */
    private int mCount = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        presenter.loadHomeTab();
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
                presenter.refreshHome();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<BaseBean> createAdapter() {
        return new GameHomeAdapter();
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Inflated with no parent; the layout holds the R.id.layout_frame_wrap container that
        // loadContentFragment adds the child fragment into.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_frame_wrap, null);
        this.recyclerView.addHeaderView(headerView);
        this.recyclerView.setDividerHeightDp(2);
        this.recyclerView.setHorizontalDivider(null);
        this.recyclerView.setBackgroundResource(R.color.color_common_white);
        refreshLayout.setInterceptEnabled(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A new child is created on every loadData call, and the forwarding callbacks below act on
        // whichever instance is current.
        contentFragment = new GameHomeHeaderFragment();
        loadContentFragment();
    }

    private void loadContentFragment() {
        // Runs on mHandler after 1000 ms, and each retry waits the same delay again.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                try {
                    // isAdded() stops the transaction once this fragment is detached, and the
                    // child check prevents adding the same child twice.
                    if (isAdded() && !contentFragment.isAdded()) {
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.layout_frame_wrap, contentFragment);
                        BaseFragment.commitNowSafely(transaction);
                    }
                } catch (Exception e) {
                    // Trace: failures one to four raise mCount to 1 through 4 and each retries;
                    // the fifth failure makes mCount 5 and stops, so there are at most five
                    // attempts.
                    mCount ++;
                    if (mCount < 5) {
                        loadContentFragment();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void showTags(ArrayDataBean<GameTagInfo> dataBean) {
        contentFragment.showTags(dataBean);
    }

    @Override
    public void showAds(ArrayDataBean<AdItemBean> dataBean) {
        contentFragment.showAds(dataBean);
    }

    @Override
    public void showGames(ArrayDataBean<GameInfoAndTagBean> dataBean) {
        // Game results go to the child's reserve section.
        contentFragment.showReserves(dataBean);
    }

    @Override
    public void refreshContent() {
        contentFragment.refreshVisibility();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The child is marked ready only after the base lazy load has run.
        contentFragment.markReady();
    }

    @Override
    protected String getName() {
        return "GameHomeFragment";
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
