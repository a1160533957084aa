/*
 * Lists search results for one keyword in a recycler view, using a tag adapter whose "more" action
 * asks the presenter for more tags. search shows a searching message, sets the keyword on the
 * presenter and starts a load. When a response arrives, the base class handles it first, then this
 * class hides the loading indicator and tells its visibility listener whether dataList holds any
 * items.
 */
package com.fenrevel.market.game.search;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.GameSearchTagAdapter;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.search.SearchHistoryView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.game.search2.SearchResultPresenter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

public class GameSearchResultFragment
        extends ListFragment<SearchResultPresenter, BaseBean>
        implements SearchHistoryView {
    private String keyword2;

    private ResultVisibilityListener listener;

    @Override
    protected BaseRecyclerAdapter<BaseBean> createAdapter() {
        return new GameSearchTagAdapter().setMoreListener(this);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        recyclerView.setBackgroundResource(R.color.color_common_white);
        setItemSpacingRatio(0f);
    }

    /**
     * Empty, so nothing loads until search is called with a keyword.
     */
    @Override
    protected void lazyLoad() {

    }

    public void search(String keyword) {
        // The empty view shows the searching message while the load is under way.
        showEmpty(getResources().getString(R.string.data_search_ing));
        keyword2 = keyword;
        presenter.setKeyword(keyword2);
        presenter.load();
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<BaseBean>> dataBean, boolean cancelled) {
        // super runs first so that dataList reflects this response before it is checked; an empty
        // result reports false, and the search host then hides this fragment.
        super.onDataLoaded(dataBean, cancelled);
        hideLoading();

        if (listener != null) {
            listener.setResultVisible(!dataList.isEmpty());
        }
    }

    @Override
    public void onMoreClick() {
        presenter.loadMoreTags();
    }

    @Override
    protected String getName() {
        return "GameSearchResultFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    public void setListener(ResultVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host that shows or hides this fragment according to whether the last load
     * returned any items.
     */
    public static interface ResultVisibilityListener {
        public void setResultVisible(boolean visible);
    }
}
