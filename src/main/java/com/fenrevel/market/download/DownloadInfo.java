package com.fenrevel.market.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.bean.game.speed.GameSpeedLocalBean;
import com.fenrevel.market.bean.settings.WandoujiaInfoBean;
import com.fenrevel.market.util.prefs.CacheManager;

/**
 * Download record for one APK, keyed by url. Stored in the downloads table (DownloadDao) and sent
 * as a Parcelable to DownloadReceiver. Status codes: 1 new, 8 waiting, 4 downloading, 16 paused,
 * 32 failed, 64 cancelled, 128 completed; 129 / 130 are computed (installed up to date / older).
 */
public class DownloadInfo extends BaseBean implements Parcelable {
    public static int downloadingCount = 0;
    public static int finishedCount = 0;

    public String url = "";
    public String gameId = "";
    public String iconUrl = "";
    public String packageName = "";
    public String apkName = "";
    public String title = "";
    public String filePath = "";
    public String versionName = "";
    public int versionCode = 0;
    public VersionInfo2 versionInfo = new VersionInfo2();
    public int status = 1;
    public long downloadedBytes = 0L;
    public long totalBytes = 1L;
    /**
     * Bytes per second over the last second.
     */
    public long speed = 0L;
    public long startTime = -1L;
    public long completedTime = -1L;
    public boolean hasNewVersion = false;
    public String downloadTip = "";
    public String referrer = "";
    public String message = "";

    public DownloadInfo() {
    }

    protected DownloadInfo(Parcel in) {
        url = in.readString();
        gameId = in.readString();
        iconUrl = in.readString();
        packageName = in.readString();
        apkName = in.readString();
        title = in.readString();
        filePath = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        versionInfo = in.readParcelable(VersionInfo2.class.getClassLoader());
        status = in.readInt();
        downloadedBytes = in.readLong();
        totalBytes = in.readLong();
        speed = in.readLong();
        startTime = in.readLong();
        completedTime = in.readLong();
        hasNewVersion = in.readInt() == 1;
        downloadTip = in.readString();
        referrer = in.readString();
        message = in.readString();
        setViewType(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(gameId);
        dest.writeString(iconUrl);
        dest.writeString(packageName);
        dest.writeString(apkName);
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeParcelable(versionInfo, flags);
        dest.writeInt(status);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(speed);
        dest.writeLong(startTime);
        dest.writeLong(completedTime);
        dest.writeInt(hasNewVersion ? 1 : 0);
        dest.writeString(downloadTip);
        dest.writeString(referrer);
        dest.writeString(message);
        dest.writeInt(getViewType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    /**
     * Never 0, so progress divisions are safe.
     */
    public long getTotalBytes() {
        return totalBytes == 0L ? 1L : totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * Takes over the state of another record of the same task.
     */
    public void copyFrom(DownloadInfo other) {
        if (other == null) {
            return;
        }
        url = other.url;
        gameId = other.gameId;
        iconUrl = other.iconUrl;
        packageName = other.packageName;
        apkName = other.apkName;
        title = other.title;
        filePath = other.filePath;
        versionName = other.versionName;
        versionCode = other.versionCode;
        versionInfo = other.versionInfo;
        status = other.status;
        downloadedBytes = other.downloadedBytes;
        totalBytes = other.totalBytes;
        speed = other.speed;
        startTime = other.startTime;
        completedTime = other.completedTime;
        hasNewVersion = other.hasNewVersion;
        message = other.message;
    }

    public static DownloadInfo fromGameInfo(GameInfo game) {
        DownloadInfo info = new DownloadInfo();
        info.url = game.versionInfo.getDownUrl();
        info.gameId = String.valueOf(game.id);
        info.iconUrl = game.versionInfo.icon;
        info.packageName = game.packageName;
        info.title = game.name;
        info.apkName = game.name;
        info.versionCode = game.versionInfo.versionCode;
        info.versionName = game.versionInfo.versionName;
        info.totalBytes = game.versionInfo.fileSize;
        info.versionInfo.versionId = game.versionInfo.id;
        info.versionInfo.signature = game.versionInfo.sign;
        info.filePath = CacheManager.getInstance().getApkPath(game.packageName, game.versionInfo.versionName);
        return info;
    }

    public static DownloadInfo fromWandoujiaInfo(WandoujiaInfoBean bean) {
        DownloadInfo info = new DownloadInfo();
        info.url = bean.url;
        info.gameId = "0";
        info.iconUrl = bean.icon;
        info.packageName = bean.packageName;
        info.title = bean.name;
        info.apkName = bean.name;
        info.versionCode = bean.versionCode;
        info.versionName = bean.versionName;
        info.totalBytes = bean.fileSize;
        info.filePath = CacheManager.getInstance().getWandoujiaApkPath(bean.packageName, String.valueOf(bean.versionCode));
        return info;
    }

    /**
     * A booster list item with a server version of its installed game.
     */
    public static DownloadInfo create(GameSpeedItemBean item) {
        GameSpeedLocalBean local = item.localGame;
        DownloadInfo info = new DownloadInfo();
        info.url = local.getDownUrl();
        info.gameId = String.valueOf(local.gameId);
        info.iconUrl = item.getGameIcon();
        info.packageName = item.packageName;
        info.title = item.getGameName();
        info.apkName = info.title;
        info.versionCode = local.versionCode;
        info.versionName = local.versionName;
        info.totalBytes = local.fileSize;
        info.versionInfo.versionId = local.versionId;
        info.versionInfo.signature = local.sign;
        info.filePath = CacheManager.getInstance().getApkPath(item.packageName, local.versionName);
        return info;
    }
}
