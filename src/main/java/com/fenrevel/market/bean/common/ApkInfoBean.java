/*
 * Holds what is known about an APK file as either a content row or a title row: package info, file
 * length, signature, a linked game bean, a sort letter and a position. The row kind lives in its
 * own mType, with TYPE_CONTENT or TYPE_TITLE, separate from the inherited view type. writeToParcel
 * and the Parcel constructor share the order sign, mFileLength, mType, packageInfo, mTagBean,
 * letter, position.
 */
package com.fenrevel.market.bean.common;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

/**
 * @Description: Apk信息实体类
 */
public class ApkInfoBean extends BaseBean implements Parcelable {
    /**
     * ViewType
     */
    public static final int TYPE_CONTENT = 0x00;
    public static final int TYPE_TITLE = 0x01;

    /**
     * App Sign
     */
    public String sign = "签名";
    /**
     * 包名 / title
     */
    public CharSequence mSequence = "";
    /**
     * File length in bytes; zero until set.
     */
    public long mFileLength = 0L;

    /**
     * 是否为 TitleView
     */
    public int mType = 0;

    public PackageInfo packageInfo = null;

    /**
     * Apk Sign 签名
     */
    public String signature = null;

    public GameInfoAndTagBean mTagBean = null;

    public String letter = "";

    /**
     * Starts at -1, which is outside any list index, until a position is assigned.
     */
    public int position = -1;

    public boolean archiveFlag = false;

    public ApkInfoBean() {
        super();
    }

    /**
     * Any field added to writeToParcel must be read here at the same position. packageInfo and
     * mTagBean come back null if null was written.
     */
    protected ApkInfoBean(Parcel in) {
        sign = in.readString();
        mFileLength = in.readLong();
        mType = in.readInt();
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        mTagBean = in.readParcelable(GameInfoAndTagBean.class.getClassLoader());
        letter = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeLong(mFileLength);
        dest.writeInt(mType);
        dest.writeParcelable(packageInfo, flags);
        dest.writeParcelable(mTagBean, flags);
        dest.writeString(letter);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApkInfoBean> CREATOR = new Creator<ApkInfoBean>() {
        @Override
        public ApkInfoBean createFromParcel(Parcel in) {
            return new ApkInfoBean(in);
        }

        @Override
        public ApkInfoBean[] newArray(int size) {
            return new ApkInfoBean[size];
        }
    };
}
