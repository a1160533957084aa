/*
 * Upload payload for a comment on an archive, placing the archive and the comment text after the
 * base class's result URL list in the parcel. Its CREATOR builds an empty instance and then fills
 * it through the overridden createFromParcel, so base data and subclass data are read in one
 * chain.
 */
package com.fenrevel.market.bean.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.archive.ArchiveBean;

public class ArchiveCommentUploadBean extends UploadBaseBean implements Parcelable {
    public ArchiveBean archiveBean;
    public String content;

    @Override
    protected void createFromParcel(Parcel in) {
        // The base list must be read first because writeToParcel writes it first.
        super.createFromParcel(in);

        archiveBean = in.readParcelable(ArchiveBean.class.getClassLoader());
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(archiveBean, flags);
        dest.writeString(content);
    }

    public static final Creator<ArchiveCommentUploadBean> CREATOR = new Creator<ArchiveCommentUploadBean>() {
        @Override
        public ArchiveCommentUploadBean createFromParcel(Parcel in) {
            ArchiveCommentUploadBean value = new ArchiveCommentUploadBean();
            value.createFromParcel(in);

            return value;
        }

        @Override
        public ArchiveCommentUploadBean[] newArray(int size) {
            return new ArchiveCommentUploadBean[size];
        }
    };
}
