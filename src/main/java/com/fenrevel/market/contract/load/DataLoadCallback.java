/*
 * List load callbacks that every BaseListView inherits, made up of a request-start signal and
 * loaded, refreshed or failed responses, each wrapping an ArrayDataBean of T.
 */
package com.fenrevel.market.contract.load;

import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;

public interface DataLoadCallback<T> {
    void onDataLoaded(EntityResponseBean<ArrayDataBean<T>> response, boolean needRefresh);

    void onDataRefreshed(EntityResponseBean<ArrayDataBean<T>> response);

    void onDataFailed(EntityResponseBean<ArrayDataBean<T>> response);

    void onRequestStart();
}
