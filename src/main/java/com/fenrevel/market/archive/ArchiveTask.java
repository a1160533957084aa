/*
 * Parcelable state for one archive download: server ids, URLs, the local path, byte counts,
 * timestamps, a status code and a retry count. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so a task survives being passed between components. fromArchive
 * fills a task from a server ArchiveBean and the game's GameInfo, and the managers read and
 * rewrite status directly.
 */
package com.fenrevel.market.archive;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.util.prefs.CacheManager;

public class ArchiveTask implements Parcelable {
    /**
     * Each status is a distinct single bit (1, 4, 8 up to 256; 2 is not used); the shown managers
     * compare them with == and switch, never as masks.
     */
    public final static int STATUS_NEW = 1;
    public final static int STATUS_CANCELLED = 1 << 2;
    public final static int STATUS_FAILED = 1 << 3;
    public final static int STATUS_DOWNLOADING = 1 << 4;
    public final static int STATUS_PAUSED = 1 << 5;
    public final static int STATUS_WAITING = 1 << 6;
    public final static int STATUS_INSTALLED = 1 << 7;
    public final static int STATUS_COMPLETE = 1 << 8;

    public final static String KEY_UPDATE_TIME = "update_time";

    public int gameId;
    public int archiveId;
    public String url;
    public String iconUrl;
    public String filePath;
    public String packageName;
    public String archiveName;
    public String message;
    public long downloadedBytes = 0L;
    /**
     * Starts at 1 and getTotalBytes turns 0 into 1, so dividing by getTotalBytes never hits a zero
     * divisor.
     */
    public long totalBytes = 1L;
    /**
     * -1 marks a time that has not been set.
     */
    public long startTime = -1L;
    public long endTime = -1L;
    public long updateTime = -1L;
    /**
     * Every new task starts as STATUS_NEW, including those made by fromArchive.
     */
    public int status = STATUS_NEW;
    public long resumeTime = 0L;
    public int versionCode = 0;
    public String versionName = "";
    public String gameName = "";
    public int retryCount = 0;

    public ArchiveTask() {
    }

    /**
     * Must mirror writeToParcel field for field; a field added or moved in only one of them shifts
     * every later read.
     */
    protected ArchiveTask(Parcel in) {
        gameId = in.readInt();
        archiveId = in.readInt();
        url = in.readString();
        iconUrl = in.readString();
        filePath = in.readString();
        packageName = in.readString();
        archiveName = in.readString();
        message = in.readString();
        downloadedBytes = in.readLong();
        totalBytes = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        updateTime = in.readLong();
        status = in.readInt();
        resumeTime = in.readLong();
        versionCode = in.readInt();
        versionName = in.readString();
        gameName = in.readString();
        retryCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeInt(archiveId);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeString(filePath);
        dest.writeString(packageName);
        dest.writeString(archiveName);
        dest.writeString(message);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(updateTime);
        dest.writeInt(status);
        dest.writeLong(resumeTime);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(gameName);
        dest.writeInt(retryCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArchiveTask> CREATOR = new Creator<ArchiveTask>() {
        @Override
        public ArchiveTask createFromParcel(Parcel in) {
            return new ArchiveTask(in);
        }

        @Override
        public ArchiveTask[] newArray(int size) {
            return new ArchiveTask[size];
        }
    };

    /**
     * Only exactly 0 is replaced: 0 gives 1, while 2048 or a negative size is returned as is.
     */
    public long getTotalBytes() {
        return totalBytes == 0L ? 1L : totalBytes;
    }

    /**
     * gameInfo.versionInfo must be non-null because its icon is read. filePath comes from the same
     * CacheManager.getArchivePath call that checkStatus and loadArchive use, so all three resolve
     * the same file for equal fields; gameName is left empty.
     */
    public static ArchiveTask fromArchive(ArchiveBean archive, GameInfo gameInfo) {
        ArchiveTask task = new ArchiveTask();
        task.gameId = archive.gameId;
        task.archiveId = archive.id;
        task.url = archive.url;
        task.iconUrl = gameInfo.versionInfo.icon;
        task.archiveName = archive.name;
        task.packageName = gameInfo.packageName;
        task.updateTime = archive.updateTime;
        task.filePath = CacheManager.getInstance().getArchivePath(gameInfo.packageName, archive.name, String.valueOf(archive.id), archive.versionName, archive.updateTime);
        task.totalBytes = archive.fileSize;
        task.versionCode = archive.versionCode;
        task.versionName = archive.versionName;
        task.gameName = "";
        return task;
    }
}
