/*
 * Base for gift lists that keeps their items in step with gift events: the constructor registers
 * with GiftEventNotifier and onDestroy unregisters. Added, removed and changed events all end in
 * refreshGift. That method finds the item with the same gift id in getGiftList, copies status,
 * code and score onto it, and refreshes the list only when a match was found.
 */
package com.fenrevel.market.welfare;

import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.callback.gift.GiftListener;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.helper2.GiftEventNotifier;
import com.fenrevel.market.listener.BaseListView;

import java.util.Iterator;
import java.util.List;

public abstract class GiftListPresenter<IModelImp extends BaseListView, T> extends ListPresenter<IModelImp, T> implements GiftListener {
    @Override
    public void onGiftAdded(Object obj) {
        updateGift((GiftItemBean) obj);
    }

    @Override
    public void onGiftRemoved(Object obj) {
        refreshGift((GiftItemBean) obj);
    }

    /**
     * Registration happens at construction, so each instance stays a listener until its onDestroy
     * runs.
     */
    public GiftListPresenter() {
        GiftEventNotifier.getInstance().addListener(this);
    }

    public void updateGift(GiftItemBean giftItemBean) {
        refreshGift(giftItemBean);
    }

    public void refreshGift(GiftItemBean giftItemBean) {
        boolean updated;
        Iterator<GiftItemBean> it = getGiftList().iterator();
        while (true) {
            if (!it.hasNext()) {
                updated = false;
                break;
            }
            GiftItemBean next = it.next();
            // Only the first item with a matching gift id is updated; if none matches, the loop
            // ends with updated false and no refresh follows.
            if (next.giftInfo.id == giftItemBean.giftInfo.id) {
                next.status = giftItemBean.status;
                next.code = giftItemBean.code;
                next.giftInfo.score = giftItemBean.giftInfo.score;
                updated = true;
                break;
            }
        }
        if (updated) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onGiftChanged(GiftItemBean giftItemBean) {
        refreshGift(giftItemBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftEventNotifier.getInstance().removeListener(this);
    }

    public abstract List<GiftItemBean> getGiftList();
}
