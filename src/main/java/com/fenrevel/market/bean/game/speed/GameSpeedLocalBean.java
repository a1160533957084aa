/*
 * Describes a game from local data and derives its download URL and display version from it.
 */
package com.fenrevel.market.bean.game.speed;

import com.fenrevel.market.network.http.util.DownloadUrlConfig;
import com.fenrevel.market.util.DeviceInfo;

public class GameSpeedLocalBean {

    public long fileSize;
    public String icon;
    public String gameName;
    public int gameId;
    public int versionId;
    public String versionName;
    public String sign;
    public int appType;
    public int gift;
    public int versionCode;

    /**
     * Appends versionId to the base game download URL, so versionId 2661 gives that base followed
     * by "2661".
     */
    public String getDownUrl() {
        return DownloadUrlConfig.GAME_DOWNLOAD_URL + versionId;
    }

    public String getVersionName() {
        return DeviceInfo.getInstance().formatVersion(versionName);
    }
}
