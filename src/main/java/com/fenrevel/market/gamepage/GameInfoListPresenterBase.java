/*
 * Adds no behaviour: it fixes list items to GameInfoAndTagBean and the view to a GameListView.
 */
package com.fenrevel.market.gamepage;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.GameListView;

public class GameInfoListPresenterBase<IModel extends GameListView> extends ListPresenter<IModel, GameInfoAndTagBean> {

}
