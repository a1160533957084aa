/*
 * Fetches the ArchiveConfigBean for a game. The game id and version code are stored in the
 * inherited requestBean by the two setters, and the version code is sent as a String.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.bean.archive.ArchiveConfigBean;
import com.fenrevel.market.network.ObjectRequest;

public class ArchiveConfigRequest extends ObjectRequest<ArchiveConfigBean> {
    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    public void setVersionCode(String versionCode) {
        requestBean.versionCode = versionCode;
    }

    @Override
    protected String getPath() {
        return "save/game/getConfig";
    }
}
