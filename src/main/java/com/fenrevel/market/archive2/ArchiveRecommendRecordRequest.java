/*
 * Fetches a page of ArchiveBean records, sending the game id that setGameId stores in the
 * inherited requestBean.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.network.PageRequest;

public class ArchiveRecommendRecordRequest extends PageRequest<ArchiveBean> {
    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "save/game/getRecommendRecord";
    }
}
