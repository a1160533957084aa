/*
 * Pairs a booster server group with its game mapping and parcels both as nested Parcelables, with
 * the group first and the mapping second.
 */
package com.fenrevel.market.bean.speed;

import android.os.Parcel;
import android.os.Parcelable;

public class BoosterGroupItemData implements Parcelable {
    public BoosterGroupItemBean boosterServerGroup;
    public BoosterGroupItemMappingBean mapping;

    public BoosterGroupItemData() {
    }

    /**
     * Each nested object is read with its own class loader so its CREATOR can be found; a field
     * that was written as null comes back as null.
     */
    protected BoosterGroupItemData(Parcel in) {
        boosterServerGroup = in.readParcelable(BoosterGroupItemBean.class.getClassLoader());
        mapping = in.readParcelable(BoosterGroupItemMappingBean.class.getClassLoader());
    }

    public static final Creator<BoosterGroupItemData> CREATOR = new Creator<BoosterGroupItemData>() {
        @Override
        public BoosterGroupItemData createFromParcel(Parcel in) {
            return new BoosterGroupItemData(in);
        }

        @Override
        public BoosterGroupItemData[] newArray(int size) {
            return new BoosterGroupItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(boosterServerGroup, flags);
        dest.writeParcelable(mapping, flags);
    }
}
