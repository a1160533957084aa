/*
 * Looks up the latest version info, optionally with tags, for a set of package names and returns
 * it as a list of GameInfoAndTagBean.
 */
package com.fenrevel.market.api.config;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.ListRequest;
import com.fenrevel.market.network.http.callback.RequestListener;

/**
 * Describe:根据包名查询游戏最新版本信息
 */

public class GetLastestVersionInfoRequest extends ListRequest<GameInfoAndTagBean> {

    public GetLastestVersionInfoRequest() {
        // Starts with a null listener, so a caller that needs the result sets its own after
        // construction.
        setCallback((RequestListener) null);
    }

    public void setPackageNames(String packageNames) {
        requestBean.packageNames = packageNames;
    }

    public void setNeedTags(boolean needTags) {
        requestBean.needTags = needTags;
    }

    @Override
    protected String getPath() {
        return "game/info/getLastestVersionInfoByPackageName";
    }
}
