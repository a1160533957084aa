/*
 * Fetches a list of ArchiveBean records rather than a page, for the game id that setGameId stores
 * in the inherited requestBean.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.network.ListRequest;

public class ArchiveUserRecordRequest extends ListRequest<ArchiveBean> {
    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "save/game/getUserRecord";
    }
}
