/*
 * Shows the same pill-shaped category tabs, but swaps in the reserve-tab colour list after the
 * parent constructor loads its own.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.gamebox.shiba.R;

public class GameReservePagerTabWidget extends CategoryTabWidget {

    public GameReservePagerTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorStateList = getResources().getColorStateList(R.color.color_selector_game_reserve_tab_bg);
    }
}
