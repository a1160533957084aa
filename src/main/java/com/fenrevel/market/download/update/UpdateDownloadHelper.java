package com.fenrevel.market.download.update;

import android.content.Context;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.settings.GameBoxUpdateBean;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.util.prefs.CacheManager;

/**
 * Turns the server's newest version of this app into a download record, so the update dialog's
 * button downloads and installs it like a game's APK.
 */
public class UpdateDownloadHelper {

    public static DownloadInfo toDownloadTask(GameBoxUpdateBean updateInfo) {
        Context context = BoxApplication.instance;
        DownloadInfo info = new DownloadInfo();
        info.url = updateInfo.url;
        info.gameId = "0";
        info.packageName = context.getPackageName();
        info.title = context.getString(R.string.app_name);
        info.apkName = info.title;
        info.versionCode = updateInfo.versionCode;
        info.versionName = updateInfo.versionName;
        info.filePath = CacheManager.getInstance().getApkPath(info.packageName, String.valueOf(updateInfo.versionCode));
        return info;
    }
}
