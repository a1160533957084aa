/*
 * Holds one game tag and passes it between Android components as a Parcel. The Parcel constructor
 * must read in exactly the order writeToParcel writes: createTime as a long, id as an int, then
 * name, status, description, icon, image and code as strings. Reordering either side shifts every
 * later field.
 */
package com.fenrevel.market.bean.game.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;

public class GameTagInfo extends BaseBean implements Parcelable {

    public long createTime = 0;// 创建时间
    public int id = 0;// id
    public String name = "";// 标签名称
    public String status = "";
    public String description = "";// 描述
    public String icon = "";// 图标
    public String image = "";// 图片
    public String code = "";// 标签code

    /**
     * Known tag codes for comparison with the code field.
     */
    public static final String CODE_GIFT_CENTER = "gift_center";// 游戏礼包
    public static final String CODE_XIN_YOU = "xinyou";// 新游
    public static final String CODE_CATEGORY = "category";// 题材
    public static final String CODE_PUBLISHER = "publisher";// 厂商

    /**
     * Declaring the Parcel constructor removes the implicit no-arg one, so this explicit one keeps
     * plain construction available with the field defaults.
     */
    public GameTagInfo() {

    }

    protected GameTagInfo(Parcel in) {
        createTime = in.readLong();
        id = in.readInt();
        name = in.readString();
        status = in.readString();
        description = in.readString();
        icon = in.readString();
        image = in.readString();
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(image);
        dest.writeString(code);
    }

    public static final Creator<GameTagInfo> CREATOR = new Creator<GameTagInfo>() {
        @Override
        public GameTagInfo createFromParcel(Parcel in) {
            return new GameTagInfo(in);
        }

        @Override
        public GameTagInfo[] newArray(int size) {
            return new GameTagInfo[size];
        }
    };
}
