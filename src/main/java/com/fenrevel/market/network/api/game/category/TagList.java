/*
 * Builds a paged request for the tag list, returning GameTagInfo items and adding no request
 * fields.
 */
package com.fenrevel.market.network.api.game.category;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.network.PageRequest;

public class TagList extends PageRequest<GameTagInfo> {
    @Override
    protected String getPath() {
        return "game/tag/list";
    }
}
