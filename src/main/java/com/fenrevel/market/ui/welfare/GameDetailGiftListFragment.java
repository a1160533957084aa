/*
 * Lists the gifts of one game, which is supplied through setGameDetail before loading. Taking a
 * gift runs only when BoxApplication permits it, while the position-based click checks the gift
 * straight away without that gate.
 */
package com.fenrevel.market.ui.welfare;

import android.view.View;

import com.fenrevel.market.listitem.GiftAdapter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.welfare.GiftPresenter;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.contract.gift.GiftView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

public class GameDetailGiftListFragment extends ListFragment<GiftPresenter, GiftItemBean>
        implements GiftView {
    protected GameDetailBean gameDetail;

    @Override
    protected void loadData() {
        super.loadData();

        // Needs setGameDetail to have been called first. The game id is passed as its decimal
        // string, so 1024 becomes "1024", and it is set after the base load call.
        presenter.setCategory(String.valueOf(gameDetail.game.id));
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected BaseRecyclerAdapter<GiftItemBean> createAdapter() {
        return new GiftAdapter().setListener(new GiftAdapter.GiftClickListener() {
            @Override
            public void onItemClick(View view, final GiftItemBean gift) {
                // gift is final so the Runnable can capture it; the take happens only if and when
                // runWhenPermitted runs it.
                BoxApplication.instance.runWhenPermitted(new Runnable() {
                    @Override
                    public void run() {
                        presenter.takeGift(gift);
                    }
                });
            }

            @Override
            public void onItemClick(View view, int position, GiftItemBean bean) {
                // The overload that carries a position sends the bean to checkGift directly.
                presenter.checkGift(bean);
            }
        });
    }

    public void setGameDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
    }

    @Override
    protected String getName() {
        return "GameDetailGiftListFragment";
    }
}
