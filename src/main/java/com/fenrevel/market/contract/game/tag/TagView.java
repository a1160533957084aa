/*
 * Game list view that onTagSelected tells which GameTagInfo the user picked.
 */
package com.fenrevel.market.contract.game.tag;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.contract.game.GameListView;

public interface TagView extends GameListView {

    /**
     * 选择游戏标的
     *
     * @param tagInfo
     */
    void onTagSelected(GameTagInfo tagInfo);
}
