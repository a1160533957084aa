/*
 * Builds a paged request for one game's update logs, each item a VersionInfo, keyed by game id.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.bean.game.VersionInfo;
import com.fenrevel.market.network.PageRequest;

public class UpdateLogs extends PageRequest<VersionInfo> {

    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "game/info/getUpdateLogs";
    }
}
