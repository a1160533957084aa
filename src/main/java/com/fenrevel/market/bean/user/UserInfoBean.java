/*
 * Carries a user's icon, names, ID and phone. It implements Parcelable by writing the five strings
 * in a fixed order and reading them back in the same order.
 */
package com.fenrevel.market.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;

public class UserInfoBean extends BaseBean implements Parcelable {
    public String headIcon;
    public String nickName;
    public String username;
    public String id;
    public String phone;

    public UserInfoBean() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added or moved must
     * change both places alike, or values shift into the wrong fields.
     */
    protected UserInfoBean(Parcel in) {
        headIcon = in.readString();
        nickName = in.readString();
        username = in.readString();
        id = in.readString();
        phone = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when rebuilding the bean from a
     * Parcel.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headIcon);
        dest.writeString(nickName);
        dest.writeString(username);
        dest.writeString(id);
        dest.writeString(phone);
    }
}
