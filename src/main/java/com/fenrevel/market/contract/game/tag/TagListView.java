/*
 * Tag list view for GameTagInfo items that can also receive the whole tag list at once through
 * showTags.
 */
package com.fenrevel.market.contract.game.tag;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.listener.BaseListView;

import java.util.List;

public interface TagListView extends BaseListView<GameTagInfo> {

    /**
     * 显示标的
     *
     * @param tagInfos
     */
    void showTags(List<GameTagInfo> tagInfos);
}
