/*
 * Bundles a home ad item with its game info and tag, and reads the game's icon through the nested
 * objects.
 */
package com.fenrevel.market.bean.home;

import android.text.TextUtils;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;

public class HomeAdItemBean extends BaseBean {
    public GameInfoAndTagBean gameInfo;
    public AdItemBean aditem;
    public GameTagInfo gameTag;

    /**
     * Checks gameInfo, game and versionInfo in turn and returns an empty string as soon as any is
     * null or the icon is empty, so callers never get null.
     */
    public String getIcon() {
        if (gameInfo == null) return "";
        if (gameInfo.game == null) return "";
        if (gameInfo.game.versionInfo == null) return "";
        if (TextUtils.isEmpty(gameInfo.game.versionInfo.icon)) return "";
        return gameInfo.game.versionInfo.icon;
    }
}
