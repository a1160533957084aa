/*
 * Upload payload for an archive file, carrying game, version, size and extension data after the
 * base result URL list. Parcel order differs from field declaration order: archiveId, versionCode,
 * versionName, fileSize, gameId, then ext.
 */
package com.fenrevel.market.bean.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class ArchiveUploadBean extends UploadBaseBean implements Parcelable {
    public int gameId;
    public long fileSize;
    public int versionCode;
    public String versionName;
    public int archiveId;
    public String ext;

    @Override
    protected void createFromParcel(Parcel in) {
        super.createFromParcel(in);

        archiveId = in.readInt();
        versionCode = in.readInt();
        versionName = in.readString();
        fileSize = in.readLong();
        gameId = in.readInt();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(archiveId);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeLong(fileSize);
        dest.writeInt(gameId);
        dest.writeString(ext);
    }

    public static final Creator<ArchiveUploadBean> CREATOR = new Creator<ArchiveUploadBean>() {
        @Override
        public ArchiveUploadBean createFromParcel(Parcel in) {
            // The no-arg constructor's base initializer sets an empty list, which the parcel read
            // then replaces.
            ArchiveUploadBean value = new ArchiveUploadBean();
            value.createFromParcel(in);

            return value;
        }

        @Override
        public ArchiveUploadBean[] newArray(int size) {
            return new ArchiveUploadBean[size];
        }
    };
}
