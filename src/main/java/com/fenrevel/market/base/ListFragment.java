/*
 * Base for paged list screens. It builds a recycler view whose adapter shows the shared dataList
 * and merges the pages a ListPresenter delivers. A first page, or a cancelled request, replaces
 * the list; later pages are appended with range inserts. Scrolling until the last item is fully
 * visible requests the next page while hasNextPage holds, and loadingMore, set when that request
 * is made, blocks further ones.
 */
package com.fenrevel.market.base;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.listener.BaseListView;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示类：列表页基类
 * 1、主要用于加载数据，然后展示。
 * 2、可直接用Fragment，自动实现数据加载
 */

public abstract class ListFragment<Presenter extends ListPresenter, T> extends OptionMenuFragment<Presenter> implements
        BaseListView<T>, BaseRecyclerAdapter.ItemClickListener<T> {
    protected CustomRecyclerView recyclerView = null;
    /**
     * The adapter receives this same list in initViews, so every change to it must be followed by
     * a notify call.
     */
    protected List<T> dataList = new ArrayList<>();
    protected BaseRecyclerAdapter<T> adapter = null;
    protected LinearLayoutManager layoutManager = null;
    /**
     * Read once in initViews, so it must be set before the view is created.
     */
    protected boolean smoothScroll = false;

    /**
     * Copied from presenter.hasNext() after each loaded page; onScrolled checks it.
     */
    protected boolean hasNextPage = false;
    protected String keyword = "";
    /**
     * Set by loadNextPage and cleared by onDataFailed. While it is true, no further next-page
     * request is made and a page-1 result is appended instead of replacing the list.
     */
    protected boolean loadingMore = false;

    protected BaseRecyclerAdapter.ItemClickListener<T> itemClickListener = null;

    public void setItemClickListener(BaseRecyclerAdapter.ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId() {
        // Picking the pull-to-refresh layout also puts the presenter into its loading state, each
        // time the layout id is requested.
        if(getRefreshViewId() > 0) {
            presenter.setLoading(true);
        }
        return getRefreshViewId() > 0 ? R.layout.layout_recycleview_pull : R.layout.layout_recycleview;
    }

    protected int getOrientation() {
        return OrientationHelper.VERTICAL;
    }
    protected int getSpanCount() {
        return 0;
    }

    protected LinearLayoutManager createLayoutManager() {
        // Returns the existing manager so that re-creation keeps it. A positive span count gives a
        // grid; otherwise a linear manager with a custom smooth scroll is used.
        if(layoutManager != null) {
            return layoutManager;
        }
        if (getSpanCount() > 0) {
            return new GridLayoutManager(getContext(), getSpanCount(), getOrientation(), false){
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    super.smoothScrollToPosition(recyclerView, state, position);
                }
            };
        } else {

            return new LinearLayoutManager(getContext(), getOrientation(), false){
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    LinearSmoothScroller linearSmoothScroller =
                            new LinearSmoothScroller(activity) {

                                // The distance used for timing is capped at 3000 px, e.g. a dx of
                                // 8000 is timed as 3000, so long jumps take no longer than a 3000
                                // px scroll.
                                @Override
                                protected int calculateTimeForScrolling(int dx) {

                                    return super.calculateTimeForScrolling(
                                            dx > 3000 ? 3000 : dx);

                                }

                                @Override
                                public PointF computeScrollVectorForPosition(int targetPosition) {
                                    // The layoutManager field holds this same manager once
                                    // initViews has assigned it.
                                    return layoutManager.computeScrollVectorForPosition(targetPosition);
                                }
                            };

                    linearSmoothScroller.setTargetPosition(position);
                    startSmoothScroll(linearSmoothScroller);
                }
            };
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // The order is fixed: the adapter gets dataList, then the manager, dividers and scroll
        // listener are set, and setupRecyclerView comes last, so subclass headers and footers see
        // a ready recycler.
        recyclerView = contentView.findViewById(getRecyclerId());
        adapter = createAdapter();
        if(adapter != null) {
            adapter.setDataList(dataList);
        }
        layoutManager = createLayoutManager();
        layoutManager.setSmoothScrollbarEnabled(smoothScroll);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Default dividers are 0.75 dp high with the padded line drawable; the setters below can
        // change them.
        recyclerView.setDividerHeightDp(0.75f);
        recyclerView.setHorizontalDivider(this.getResources().getDrawable(R.drawable.shape_line_padding));
        recyclerView.addOnScrollListener(mOnScrollListener);
        setupRecyclerView(recyclerView);
    }

    protected void addLineDecoration() {
        recyclerView.setDividerHeightPx(getResources().getDimensionPixelSize(R.dimen.common_line_large));
    }

    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    protected int getLoadingTargetId() {
        return R.id.layout_recycleview;
    }

    protected int getRecyclerId() {
        return R.id.layout_recycleview;
    }

    protected void smoothScrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected void setSmoothScroll(boolean scroll) {
        this.smoothScroll = scroll;
    }

    @Override
    public boolean onBackPressed() {
        // The adapter handles back first; the parent decides only if the adapter declines.
        return (adapter != null && adapter.onBackPressed()) || super.onBackPressed();
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ListFragment.this.onScrolled(recyclerView, dx, dy);
        }
    };

    protected void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        // With 20 items in the recycler's adapter, position 19 becoming fully visible while
        // hasNextPage is set triggers the next page.
        if (hasNextPage && (layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView
                .getAdapter()
                .getItemCount() - 1)) {
            loadNextPage();
        }
    }

    protected void loadNextPage() {
        if (!loadingMore) {
            loadingMore = true;
            requestNextPage();
        }
    }

    /**
     * Hook for a load-more indicator. onRequestStart passes true; onDataFailed and
     * detachScrollListener pass false.
     */
    protected void setLoading(boolean isloadMore) {
    }
    /**
     * 请求下一页的数据
     */
    protected void requestNextPage() {
        presenter.loadNextPage();
    }

    protected void setDividerDrawable(Drawable drawable) {
        if(recyclerView != null) {
            recyclerView.setHorizontalDivider(drawable);
        }
    }

    protected void setDecorationDrawable(Drawable drawable) {
        if(recyclerView != null) {
            recyclerView.setVerticalDivider(drawable);
        }
    }

    protected void setItemSpacingRatio(float ratio) {
        if(recyclerView != null) {
            recyclerView.setDividerHeightDp(ratio);
        }
    }
    
    /**
     * Turns the indicator off and stops scroll-driven paging.
     */
    protected void detachScrollListener() {
        setLoading(false);
        recyclerView.removeOnScrollListener(mOnScrollListener);
    }

    protected void refreshEmptyState() {
        // An empty list shows the empty view with getEmptyText(); a non-empty one hides loading.
        if (dataList.isEmpty()) {
            showEmpty(getEmptyText());
        } else {
            hideLoading();
        }
    }

    protected String getEmptyText() {
        return "";
    }

    protected void onDataReplacing(List<T> list) {}

    protected void notifyItemChanged(int index) {
        // Index 0 and negative indexes are ignored.
        if(index <= 0) return;
        adapter.notifyItemChanged(index);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<T> getItems() {
        return dataList;
    }

    /*滚动到指定条目,列表指定条目上方有offset偏移量*/
    protected void scrollToPositionWithOffset(int position, int offset){
        layoutManager.scrollToPositionWithOffset(position, offset);
    }
    
    @Override
    public void onRequestStart() {
        // The indicator is shown only for pages after the first, and only when the request is not
        // cancelled.
        if (!presenter.isCancelled() && presenter.getCurrentPage() > 1) {
            setLoading(true);
        }
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<T>> responseBean, boolean needRefresh) {
        // A cancelled request, or page 1 with no load-more in progress, clears dataList after
        // onDataReplacing has seen the new list, then redraws every row. Otherwise the rows are
        // appended, e.g. 20 rows plus 10 more inserts 10 rows at index 20.
        if (presenter.isCancelled()
                || (presenter.getCurrentPage() == 1 && !loadingMore)) {
            onDataReplacing(responseBean.data.list);
            dataList.clear();
        }
        int index = dataList.size();
        dataList.addAll(responseBean.data.list);

        if (presenter.isCancelled()
                || (presenter.getCurrentPage() == 1 && !loadingMore)) {
            if(adapter != null) adapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                adapter.notifyItemRangeInserted(index, responseBean.data.list.size());
            }
        }

        hasNextPage = presenter.hasNext();
        // The empty-state check runs only after a fresh first page, so an empty later page never
        // shows the empty view.
        if (!presenter.isCancelled()
                && presenter.getCurrentPage() == 1 && !loadingMore) {
            refreshEmptyState();
        }
    }

    @Override
    public void onDataRefreshed(EntityResponseBean<ArrayDataBean<T>> responseBean) {
        // A refreshed first page from a request that is not cancelled shows the error state.
        if (!presenter.isCancelled() && presenter.getCurrentPage() == 1 && !loadingMore) {
            showError();
        }
    }

    @Override
    public void onDataFailed(EntityResponseBean<ArrayDataBean<T>> e) {
        // Clears the refresh and load-more state, so the next scroll to the end can request the
        // page again.
        setLoading(false);
        if(refreshLayout != null) refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    @Override
    public void onItemClick(View view, int position, T model) {
        // Item taps go to the outside listener, if one is set.
        if(itemClickListener != null) {
            itemClickListener.onItemClick(view, position, model);
        }
    }

    @Override
    protected boolean hasLoadingView() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null) {
            adapter.clearData();
        }
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
