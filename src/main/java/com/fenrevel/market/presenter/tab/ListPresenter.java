/*
 * Base for paged list screens: holds the paging state and a shared listCallback that subclasses
 * pass to requests or call directly, and forwards results to the view model. A success copies
 * currentPage, totalPage and totalCount from the response, then calls onDataLoaded. A failure
 * builds an empty response carrying the last known paging values and goes to onDataRefreshed. load
 * asks for page 1 and loadNextPage for currentPage + 1, both through loadPage, which here only
 * starts an upload when needsUpload is true.
 */
package com.fenrevel.market.presenter.tab;

import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.listener.BaseListView;

import java.util.List;

public class ListPresenter<IModelImp extends BaseListView, T> extends UploadPresenter<IModelImp> implements BaseListView<T> {
    protected int currentPage = 1;
    protected int totalPage = 1;
    protected int totalCount = 0;
    protected boolean loadMoreEnabled = true;


    protected ResponseCallback<ArrayDataBean<T>> listCallback = new ResponseCallback<ArrayDataBean<T>>() {
        public void onStart() {
            super.onStart();
            onRequestStart();
        }

        public void onSuccess(EntityResponseBean<ArrayDataBean<T>> bean) {
            super.onSuccess(bean);
            // The paging fields are overwritten before the view is told, so hasNext and
            // loadNextPage already see the new page.
            currentPage = bean.data.currentPage;
            totalPage = bean.data.totalPage;
            totalCount = bean.data.totalCount;
            onDataLoaded(bean, cancelled);
        }

        public void onFailure(EntityResponseBean<ArrayDataBean<T>> bean) {
            // The base onFailure is not called. The view gets empty data carrying the last known
            // paging values.
            bean.data = new ArrayDataBean<T>();
            bean.data.currentPage = currentPage;
            bean.data.totalPage = totalPage;
            bean.data.totalCount = totalCount;
            onDataRefreshed(bean);
        }

        public void onFinish(EntityResponseBean<ArrayDataBean<T>> bean) {
            super.onFinish(bean);
            // cancelled is reset after each finished request, so the flag from one request does
            // not carry over into the next.
            cancelled = false;
        }
    };

    public int getTotalPage() {
        // A total of 0 is stored and reported as 1, so callers never see zero pages.
        if (totalPage == 0) {
            totalPage = 1;
        }
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean hasNext() {
        // Example: currentPage 2 with totalPage 3 gives true; once page 3 has loaded, it gives
        // false.
        return currentPage < totalPage;
    }

    @Override
    public void onRequestStart() {
        model.onRequestStart();
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<T>> bean, boolean cancelled) {
        model.onDataLoaded(bean, cancelled);
        // Every loaded result is also passed to model.onDataFailed, which also resets cancelled.
        onDataFailed(bean);
    }

    @Override
    public void onDataRefreshed(EntityResponseBean<ArrayDataBean<T>> bean) {
        // The incoming data is replaced by an empty list bean that holds only currentPage, so the
        // totalPage and totalCount set in the failure callback do not reach the model.
        bean.data = new ArrayDataBean<>();
        bean.data.currentPage = currentPage;
        model.onDataRefreshed(bean);
        onDataFailed(bean);
    }

    @Override
    public void onDataFailed(EntityResponseBean<ArrayDataBean<T>> bean) {
        model.onDataFailed(bean);

        // reset
        cancelled = false;
    }

    @Override
    public void load() {
        loadPage(1);
    }

    @Override
    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    protected void loadPage(int page) {
        // When an upload is needed, it runs instead of a page request, and loadPage returns.
        if (needsUpload()) {
            onUpload();
            return;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        model.notifyDataSetChanged();
    }

    @Override
    public List<T> getItems() {
        return model.getItems();
    }
}
