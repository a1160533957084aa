/*
 * Makes a config record with an id and two text fields Parcelable.
 */
package com.fenrevel.market.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;

public class BlwConfigBean extends BaseBean implements Parcelable {


    /**
     * id : 9
     * identContent : 官方认证游戏，已无异常
     * popupContent : 检测到本机存在与【%s】相冲突的APP，可能导致【%s】启动闪退。建议您前往360手机助手-应用卸载处，卸载【%s】后重试。(如需继续使用，可长按icon~/kk打开应用)
     */

    public int id;
    public String identContent;
    public String popupContent;

    public BlwConfigBean() {
        super();
    }

    /**
     * Reads in the order writeToParcel writes: id, identContent, popupContent. Changing one side
     * alone shifts every later field.
     */
    protected BlwConfigBean(Parcel in) {
        id = in.readInt();
        identContent = in.readString();
        popupContent = in.readString();
    }

    /**
     * The Parcelable framework calls CREATOR to rebuild single instances and typed arrays.
     */
    public static final Creator<BlwConfigBean> CREATOR = new Creator<BlwConfigBean>() {
        @Override
        public BlwConfigBean createFromParcel(Parcel in) {
            return new BlwConfigBean(in);
        }

        @Override
        public BlwConfigBean[] newArray(int size) {
            return new BlwConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special objects, such as file descriptors, are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(identContent);
        parcel.writeString(popupContent);

    }
}
