/*
 * List screen of store exchange records, where the ListFragment base drives loading and
 * StoreExchangeAdapter renders each StoreExchangeRecordItemBean.
 */
package com.fenrevel.market.ui.store;

import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.bean.store.StoreExchangeRecordItemBean;
import com.fenrevel.market.listitem.StoreExchangeAdapter;
import com.fenrevel.market.presenter.store.StoreExchangeRecordView;
import com.fenrevel.market.store.ExchangeRecordFragment;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

public class StoreExchangeRecordDetailFragment
        extends ListFragment<ExchangeRecordFragment, StoreExchangeRecordItemBean>
        implements StoreExchangeRecordView {
    @Override
    protected BaseRecyclerAdapter<StoreExchangeRecordItemBean> createAdapter() {
        // A new adapter is returned on every call. The base class decides when to call this.
        return new StoreExchangeAdapter();
    }

    @Override
    protected String getName() {
        return "StoreExchangeRecordDetailFragment";
    }
}
