package com.fenrevel.market.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One queued video upload. type is the next step (1 cover, 4 video file, 5 submit), status its
 * state (2 done, 3 uploading). The local files are videoCover/videoFile, the uploaded urls
 * videoNetCover/videoNetFile.
 */
public class VideoUploadItemBean implements Parcelable {
    public int id;
    public int type;
    public int status;
    public boolean isCancel;
    public String videoCover;
    public String videoFile;
    public String videoNetCover;
    public String videoNetFile;
    public int hvFlag;
    public String content;
    public int videoCategoryId;
    public int width;
    public int height;

    /**
     * The size of the video, read by the submit step.
     */
    public static class ExtBean {
        public int width;
        public int height;
    }

    public ExtBean getExtBean() {
        ExtBean ext = new ExtBean();
        ext.width = width;
        ext.height = height;
        return ext;
    }

    public VideoUploadItemBean() {
    }

    protected VideoUploadItemBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        status = in.readInt();
        isCancel = in.readByte() != 0;
        videoCover = in.readString();
        videoFile = in.readString();
        videoNetCover = in.readString();
        videoNetFile = in.readString();
        hvFlag = in.readInt();
        content = in.readString();
        videoCategoryId = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeByte((byte) (isCancel ? 1 : 0));
        dest.writeString(videoCover);
        dest.writeString(videoFile);
        dest.writeString(videoNetCover);
        dest.writeString(videoNetFile);
        dest.writeInt(hvFlag);
        dest.writeString(content);
        dest.writeInt(videoCategoryId);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoUploadItemBean> CREATOR = new Creator<VideoUploadItemBean>() {
        @Override
        public VideoUploadItemBean createFromParcel(Parcel in) {
            return new VideoUploadItemBean(in);
        }

        @Override
        public VideoUploadItemBean[] newArray(int size) {
            return new VideoUploadItemBean[size];
        }
    };
}
