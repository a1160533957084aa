/*
 * Joins a game entry from the speed data and a local game record for one package, and resolves the
 * display name and icon from whichever source is present. Both getters cache their first non-empty
 * result and prefer speedGame.
 */
package com.fenrevel.market.bean.game.speed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.util.AppListManager;

public class GameSpeedItemBean {

    public static final int TYPE_IDE = 0x00000001;
    public static final int TYPE_SPEED_RUNNING = 0x00000200;

    public GameSpeedCCBean speedGame;
    public GameSpeedLocalBean localGame;
    public String packageName;

    private String gameName;
    private String gameIcon;
    private String versionName;

    public String getGameName() {
        if (!TextUtils.isEmpty(gameName)) {
            return gameName;
        }

        if (speedGame != null) {
            gameName = speedGame.name;
        } else {
            // Without speedGame, the name comes from the installed package's label; any exception
            // from the lookup or label load is swallowed, leaving gameName unchanged, so null can
            // be returned.
            try {
                PackageInfo pm = AppListManager.getInstance().getPackageInfo(packageName);
                gameName = pm.applicationInfo
                        .loadLabel(BoxApplication.instance.getPackageManager()).toString();
            } catch (Exception e) {
            }
        }

        // An empty result is not cached, so the next call runs the lookup again.
        return gameName;
    }

    public String getGameIcon() {
        if (!TextUtils.isEmpty(gameIcon)) {
            return gameIcon;
        }

        if (speedGame != null) {
            gameIcon = speedGame.icon;
        } else {
            // localGame is read only when speedGame is null.
            gameIcon = localGame.icon;
        }

        return gameIcon;
    }
}
