/*
 * Builds a paged request for editor topics on the content path, typed as GameEditorRecommendBean,
 * with no extra fields.
 */
package com.fenrevel.market.network.api.game.recommend;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.network.PageRequest;

public class EditorTopicPage extends PageRequest<GameEditorRecommendBean> {

    @Override
    protected String getPath() {
        return "content/appTopic/getPage";
    }
}
