package com.fenrevel.market.callback.action;

import android.view.View;

import com.fenrevel.market.bean.gift.GiftItemBean;

/**
 * Action button of a list row (e.g. the gift claim button), as opposed to a click on the row.
 */
public interface ViewActionListener {

    void onViewAction(View view, GiftItemBean gift);
}
