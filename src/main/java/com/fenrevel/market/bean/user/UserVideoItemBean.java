/*
 * Models one user video entry with audit, game, uploader, install-version and size details, built
 * on PraiseBean's parceled data. Parcel reads and writes handle the superclass first and then this
 * class's fields in one matching order, with booleans stored as 1 or 0 ints. A category bean is
 * derived lazily from the game fields and is not parceled, and equality compares only the
 * inherited id.
 */
package com.fenrevel.market.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.PraiseBean;
import com.fenrevel.market.bean.video.VideoCategoryInfoBean;

import com.fenrevel.market.user.account.UserManager;

public class UserVideoItemBean extends PraiseBean implements Parcelable {
    /**
     * Cache filled by getVideoCategoryInfoBean; it is not written to the parcel, so a copy rebuilt
     * from a parcel starts with it null.
     */
    public VideoCategoryInfoBean mVideoCategoryInfoBean;

    public int auditFlag;
    public long auditTime;
    public int videoCatagoryId;
    public String videoUrl;
    public String bgPictureUrl;
    public long createTime;
    public int integral;

    public String gameIcon;
    public int userId;
    public int hvFlag;
    public String title;
    public int deleteFlag;
    public int newCount;
    public String userName;
    public String userPicture;
    public String gameName;
    public int gameId;
    /**
     * Carried through the parcel, but isShowDel computes its own answer and does not read it.
     */
    public boolean showDel;
    public boolean uploadFail;
    public int clicks;

    public String packageName;
    public int versionId;
    public int versionCode;
    public String versionName;
    public long fileSize;

    public int width;
    public int height;
    public int versionType;

    /**
     * Builds the category bean from gameName, gameId, gameIcon and videoCatagoryId on the first
     * call only; later edits to those fields are not reflected, because the cached object is
     * returned as it is.
     */
    public VideoCategoryInfoBean getVideoCategoryInfoBean() {
        if (mVideoCategoryInfoBean == null) {
            mVideoCategoryInfoBean = new VideoCategoryInfoBean();
            mVideoCategoryInfoBean.gameName = gameName;
            mVideoCategoryInfoBean.gameId = gameId;
            mVideoCategoryInfoBean.gameIcon = gameIcon;
            mVideoCategoryInfoBean.id = videoCatagoryId;
        }
        return mVideoCategoryInfoBean;
    }

    public UserVideoItemBean() {
    }

    public String getBgPictureUrl() {
        return bgPictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isShowDel() {
        // Compares the signed-in user id string with userId in decimal form, so userId 42 matches
        // only "42" and a leading-zero string such as "042" does not match.
        return UserManager.getInstance().getUserId().equals(String.valueOf(userId));
    }

    public boolean isUploadFail() {
        return uploadFail;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVideoFrame() {
        // Appends a fixed frame-capture query to videoUrl; if videoUrl is null, String.format
        // produces the text null followed by the query.
        return String.format("%s?vframe/jpg/offset/0", videoUrl);
    }

    protected UserVideoItemBean(Parcel in) {
        // Superclass data comes first, mirroring writeToParcel, and each later read must stay in
        // step with the matching write below.
        super(in);

        auditFlag = in.readInt();
        auditTime = in.readLong();
        videoCatagoryId = in.readInt();
        videoUrl = in.readString();
        bgPictureUrl = in.readString();
        createTime = in.readLong();
        integral = in.readInt();

        gameIcon = in.readString();
        userId = in.readInt();
        hvFlag = in.readInt();
        title = in.readString();
        deleteFlag = in.readInt();
        newCount = in.readInt();
        userName = in.readString();
        userPicture = in.readString();
        gameName = in.readString();
        gameId = in.readInt();
        // Booleans travel as ints: 1 reads as true, and any other value, including 0, reads as
        // false.
        showDel = in.readInt() == 1;
        uploadFail = in.readInt() == 1;
        clicks = in.readInt();
        packageName = in.readString();

        versionId = in.readInt();
        versionCode = in.readInt();
        versionName = in.readString();
        fileSize = in.readLong();

        width = in.readInt();
        height = in.readInt();
        versionType=in.readInt();
    }

    public static final Creator<UserVideoItemBean> CREATOR = new Creator<UserVideoItemBean>() {
        @Override
        public UserVideoItemBean createFromParcel(Parcel in) {
            return new UserVideoItemBean(in);
        }

        @Override
        public UserVideoItemBean[] newArray(int size) {
            return new UserVideoItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass part before this class's fields so the Parcel constructor, which
        // calls super(in) first, reads them back in the same positions.
        super.writeToParcel(dest, flags);

        dest.writeInt(auditFlag);
        dest.writeLong(auditTime);
        dest.writeInt(videoCatagoryId);
        dest.writeString(videoUrl);
        dest.writeString(bgPictureUrl);
        dest.writeLong(createTime);
        dest.writeInt(integral);
        dest.writeString(gameIcon);
        dest.writeInt(userId);
        dest.writeInt(hvFlag);
        dest.writeString(title);
        dest.writeInt(deleteFlag);
        dest.writeInt(newCount);
        dest.writeString(userName);
        dest.writeString(userPicture);
        dest.writeString(gameName);
        dest.writeInt(gameId);
        // Booleans are written as 1 or 0 to match the comparisons in the Parcel constructor.
        dest.writeInt(showDel ? 1 : 0);
        dest.writeInt(uploadFail ? 1 : 0);
        dest.writeInt(clicks);
        dest.writeString(packageName);

        dest.writeInt(versionId);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeLong(fileSize);

        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(versionType);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserVideoItemBean) {
            return ((UserVideoItemBean) obj).id == id;
        }
        return false;
    }
}
