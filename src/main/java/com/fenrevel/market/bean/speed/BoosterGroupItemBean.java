/*
 * Describes a booster server group and its connection statistics, and carries it across Android
 * parcels by writing and reading eleven fields in one fixed order. Two shared sentinel instances
 * stand for channel choices that are not real server groups.
 */
package com.fenrevel.market.bean.speed;

import android.os.Parcel;
import android.os.Parcelable;

public class BoosterGroupItemBean implements Parcelable {
    /**
     * These negative ids mark the two placeholder beans below; those beans set only id and name,
     * so every other field keeps its default zero or null.
     */
    public static final int CHANNEL_NONE = -1;
    public static final int CHANNEL_BESTEST = -2;
    public static final BoosterGroupItemBean NONE_CHANNEL_BEAN = new BoosterGroupItemBean(CHANNEL_NONE, "不加速");
    public static final BoosterGroupItemBean BESTEST_CHANNEL_BEAN = new BoosterGroupItemBean(CHANNEL_BESTEST, "最优");

    public String connectionType;
    public long createTime;
    public int enableServerQuantity;
    public int id;
    public String name;
    public int relServerQuantity;
    public int totalMaxConnections;
    public int totalPersonCount;
    public int totalSuccessPercent1hour;
    public int totalSuccessPercent24hour;
    public int totalSuccessPercent5min;

    public BoosterGroupItemBean() {
    }

    public BoosterGroupItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side without the other shifts every later read.
     */
    protected BoosterGroupItemBean(Parcel in) {
        connectionType = in.readString();
        createTime = in.readLong();
        enableServerQuantity = in.readInt();
        id = in.readInt();
        name = in.readString();
        relServerQuantity = in.readInt();
        totalMaxConnections = in.readInt();
        totalPersonCount = in.readInt();
        totalSuccessPercent1hour = in.readInt();
        totalSuccessPercent24hour = in.readInt();
        totalSuccessPercent5min = in.readInt();
    }

    public static final Creator<BoosterGroupItemBean> CREATOR = new Creator<BoosterGroupItemBean>() {
        @Override
        public BoosterGroupItemBean createFromParcel(Parcel in) {
            return new BoosterGroupItemBean(in);
        }

        @Override
        public BoosterGroupItemBean[] newArray(int size) {
            return new BoosterGroupItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(connectionType);
        dest.writeLong(createTime);
        dest.writeInt(enableServerQuantity);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(relServerQuantity);
        dest.writeInt(totalMaxConnections);
        dest.writeInt(totalPersonCount);
        dest.writeInt(totalSuccessPercent1hour);
        dest.writeInt(totalSuccessPercent24hour);
        dest.writeInt(totalSuccessPercent5min);
    }
}
