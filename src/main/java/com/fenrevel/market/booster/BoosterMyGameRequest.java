/*
 * Fetches a list of GameSpeedItemBean for the package names given to setPackageNames. The names
 * arrive as one String that the caller builds, and needsToken is not overridden.
 */
package com.fenrevel.market.booster;

import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.network.ListRequest;

public class BoosterMyGameRequest extends ListRequest<GameSpeedItemBean> {

    public void setPackageNames(String packageNames) {
        requestBean.packageNames = packageNames;
    }

    @Override
    protected String getPath() {
        return "booster/server/getMyGame";
    }
}
