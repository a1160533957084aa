/*
 * Lists game info with tag entries through the base ListPresenter, reporting a layout resource id
 * of 0.
 */
package com.fenrevel.market.gamespeed;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.speed.SpeedInfoView;

public class GameInfoTagPresenter extends ListPresenter<SpeedInfoView, GameInfoAndTagBean> {

    @Override
    public int getLayoutResId() {
        return 0;
    }
}
