package com.fenrevel.market.user;

import com.fenrevel.market.listitem.GiftAdapter;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.presenter.gift.GiftListView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.profile.GiftListPresenter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

/**
 * 我的礼包界面
 */

public class UserGiftFragment extends ListFragment<GiftListPresenter, GiftItemBean>
                              implements GiftListView {

    @Override
    protected boolean hasMenu() {
        return true;
    }

    /**
     * Supplies the adapter that ListFragment uses to show GiftItemBean rows. Each call builds a
     * new adapter.
     */
    @Override
    protected BaseRecyclerAdapter<GiftItemBean> createAdapter() {
        return new GiftAdapter();
    }

    @Override
    protected String getName() {
        return "UserGiftFragment";
    }
}
