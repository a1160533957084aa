package com.fenrevel.market.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;

import java.io.Serializable;

/**
 * One picture of the picture viewer: its url, its index in the list and its orientation.
 */
public class PictureViewItemBean extends BaseBean implements Parcelable, Serializable {

    public String icon = "";
    public int position = 0;
    public boolean vertical = false;

    public PictureViewItemBean() {
    }

    protected PictureViewItemBean(Parcel in) {
        icon = in.readString();
        position = in.readInt();
        vertical = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeInt(position);
        dest.writeByte((byte) (vertical ? 1 : 0));
    }

    public static final Creator<PictureViewItemBean> CREATOR = new Creator<PictureViewItemBean>() {
        @Override
        public PictureViewItemBean createFromParcel(Parcel in) {
            return new PictureViewItemBean(in);
        }

        @Override
        public PictureViewItemBean[] newArray(int size) {
            return new PictureViewItemBean[size];
        }
    };
}
