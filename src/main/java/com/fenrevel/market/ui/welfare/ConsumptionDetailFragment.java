/*
 * List screen of consumption detail entries. The ListFragment base supplies the list handling, and
 * this subclass adds only the ConsumptionDetailAdapter, the presenter type through its generic
 * argument, and a name string.
 */
package com.fenrevel.market.ui.welfare;

import com.fenrevel.market.listitem.ConsumptionDetailAdapter;
import com.fenrevel.market.bean.gift.ConsumptionDetailItemBean;
import com.fenrevel.market.welfare.ConsumptionDetailPresenter;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.contract.gift.ConsumptionView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

public class ConsumptionDetailFragment extends ListFragment<ConsumptionDetailPresenter, ConsumptionDetailItemBean>
        implements ConsumptionView {
    @Override
    protected BaseRecyclerAdapter<ConsumptionDetailItemBean> createAdapter() {
        return new ConsumptionDetailAdapter();
    }

    @Override
    protected String getName() {
        return "ConsumptionDetailFragment";
    }
}
