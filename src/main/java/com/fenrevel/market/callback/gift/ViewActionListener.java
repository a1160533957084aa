/*
 * Callback that receives the clicked view together with its gift bean.
 */
package com.fenrevel.market.callback.gift;

import android.view.View;

import com.fenrevel.market.bean.gift.GiftItemBean;

public interface ViewActionListener {

    void onGiftClick(View view, GiftItemBean gift);
}
