/*
 * A video entry that carries a URI string, type, time, file path and checked flag, and can be
 * passed through a Parcel. writeToParcel and CREATOR read and write the same five fields in the
 * same order (uriStr, type, time, filePath, checked), so a field added to one must be added at the
 * same position in the other.
 */
package com.fenrevel.market.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.widget.icon.PictureLocalIcon;

public class LocalVideoBean extends BaseBean implements Parcelable {

    public String uriStr;
    public int type;//类型
    public long time;//时间

    public String filePath;//文件地址

    public boolean checked;//选中

    public PictureLocalIcon mLocalIcon;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            return uriStr.equals(obj.toString());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uriStr);
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeString(filePath);
        // The boolean goes into the parcel as 1 or 0. mLocalIcon is not written, so a bean rebuilt
        // by CREATOR always has it null.
        dest.writeInt(checked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalVideoBean> CREATOR = new Creator<LocalVideoBean>() {

        @Override
        public LocalVideoBean createFromParcel(Parcel source) {
            LocalVideoBean mLocalVideoBean = new LocalVideoBean();
            mLocalVideoBean.uriStr = source.readString();
            mLocalVideoBean.type = source.readInt();
            mLocalVideoBean.time = source.readLong();
            mLocalVideoBean.filePath = source.readString();
            mLocalVideoBean.checked = (source.readInt() == 1);
            return mLocalVideoBean;
        }

        @Override
        public LocalVideoBean[] newArray(int size) {
            return new LocalVideoBean[size];
        }
    };
}
