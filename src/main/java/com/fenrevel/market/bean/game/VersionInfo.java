/*
 * Describes one game version: ids, timestamps, strings, a type code and five tri-state flags, with
 * helpers for the download URL, the formatted name and type checks. Only part of the fields travel
 * through the Parcel methods, and they must keep the same order on both sides.
 */
package com.fenrevel.market.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.network.http.util.DownloadUrlConfig;
import com.fenrevel.market.util.DeviceInfo;

public class VersionInfo extends BaseBean implements Parcelable {

    /**
     * versionType codes are 1 reserve, 2 release and 3 test; each is-method compares against one
     * of them, so at most one is true.
     */
    public static final int VERSION_TYPE_RELEASE = 2;
    public static final int VERSION_TYPE_TEST = 3;

    public static final int TYPE_RESERVE = 1;

    /**
     * Tri-state values for the flag fields: 1 has, 0 not needed, 2 unstated; GameInfo only renders
     * values below 2.
     */
    public static final int TYPE_FLAG_NO_NEED = 0;
    public static final int TYPE_FLAG_HAS = 1;
    public static final int TYPE_FLAG_NONE = 2;

    public long createTime = 0;
    public long downloadCount = 0;
    public int gameId = 0;
    public String icon = "";
    public int id = 0;
    public String lang = "";
    public long updateTime = 0;
    public long releaseTime = 0;
    public long bespeakTime = 0;
    public long testEndTime = 0;
    public long testStartTime = 0;
    public String versionName = "";
    public String adapterInfo = "";
    public String updateLog = "";
    public String versionTags = "";
    public String sign = "";

    /**
     * These default to unstated, so a version without these values shows no flags.
     */
    public int network = TYPE_FLAG_NONE;
    public int vpn = TYPE_FLAG_NONE;
    public int googleFrame = TYPE_FLAG_NONE;
    public int shopping = TYPE_FLAG_NONE;
    public int ad = TYPE_FLAG_NONE;

    public int versionCode = 0;
    public int versionType = 0;
    public long fileSize = 1;

    /**
     * Reads the written fields in writeToParcel's order; fields not in this list keep their
     * declared defaults.
     */
    protected VersionInfo(Parcel in) {
        createTime = in.readLong();
        downloadCount = in.readLong();
        gameId = in.readInt();
        icon = in.readString();
        id = in.readInt();
        lang = in.readString();
        updateTime = in.readLong();
        versionName = in.readString();
        versionCode = in.readInt();
        versionType = in.readInt();
        fileSize = in.readLong();
        adapterInfo = in.readString();
        updateLog = in.readString();
        versionTags = in.readString();
    }

    public VersionInfo() {
    }

    /**
     * Appends the numeric id to the configured base, so id 42 gives DOWNLOAD_URL followed by "42".
     */
    public String getDownUrl() {
        return DownloadUrlConfig.DOWNLOAD_URL + id;
    }

    /**
     * Passes the raw versionName through the device formatter and leaves the field itself
     * unchanged.
     */
    public String getVersionName() {
        return DeviceInfo.getInstance().formatVersion(versionName);
    }

    public boolean isRelease() {
        return VERSION_TYPE_RELEASE == versionType;
    }

    public boolean isReserve() {
        return TYPE_RESERVE == versionType;
    }

    public boolean isTest() {
        return VERSION_TYPE_TEST == versionType;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeLong(downloadCount);
        dest.writeInt(gameId);
        dest.writeString(icon);
        dest.writeInt(id);
        dest.writeString(lang);
        dest.writeLong(updateTime);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeInt(versionType);
        dest.writeLong(fileSize);
        dest.writeString(adapterInfo);
        dest.writeString(updateLog);
        dest.writeString(versionTags);
    }
}
