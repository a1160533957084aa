/*
 * Adds nothing to TabPresenter; all tab behaviour comes from the base class.
 */
package com.fenrevel.market.game.type;

import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.contract.game.tab.TabView;

public class GameTypePresenter extends TabPresenter<TabView> {
}
