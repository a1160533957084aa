/*
 * Books a game by version id at game/bespeak/bespeak, extending BaseRequest directly with a string
 * result.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.network.BaseRequest;

/**
 * 游戏预约请求
 */
public class BespeakGameRequest extends BaseRequest<String> {
    public void setVersionId(String versionId) {
        requestBean.versionId = versionId;
    }

    @Override
    protected String getPath() {
        return "game/bespeak/bespeak";
    }
}
