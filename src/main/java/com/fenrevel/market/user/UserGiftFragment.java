/*
 * Shows the user's gift list, with a menu, through the generic list base. The adapter it creates
 * sends every gift tap to one GiftActionPresenter, which is attached to the host activity when the
 * adapter is built.
 */
package com.fenrevel.market.user;

import android.view.View;

import com.fenrevel.market.listitem.GiftAdapter;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.presenter.gift.GiftListView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.profile.GiftListPresenter;
import com.fenrevel.market.welfare.GiftActionPresenter;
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

    @Override
    protected BaseRecyclerAdapter<GiftItemBean> createAdapter() {
        // A received gift, tapped on its row or its button, opens its dialog with the code.
        final GiftActionPresenter giftHandler = new GiftActionPresenter();
        // Attached once with the fragment's activity when the adapter is created; both listener
        // methods below share this single instance.
        giftHandler.attach(activity);
        return new GiftAdapter().setListener(new GiftAdapter.GiftClickListener() {
            @Override
            public void onItemClick(View view, GiftItemBean gift) {
                giftHandler.confirmGift(gift);
            }

            @Override
            public void onItemClick(View view, int position, GiftItemBean gift) {
                // Taps reported with a position go to the same confirmGift call as taps without
                // one.
                giftHandler.confirmGift(gift);
            }
        });
    }

    @Override
    protected String getName() {
        return "UserGiftFragment";
    }
}
