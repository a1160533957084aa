/*
 * GameListView under another name, declaring no members.
 */
package com.fenrevel.market.contract.game.category;

import com.fenrevel.market.contract.game.GameListView;

public interface GameCategoryDetailView extends GameListView {
}
