/*
 * Links a package name to a game id, game name and record id, and parcels those four fields in
 * declaration order.
 */
package com.fenrevel.market.bean.speed;

import android.os.Parcel;
import android.os.Parcelable;

public class BoosterGroupItemMappingBean implements Parcelable {
    public String packageName;
    public int gameId;
    public String gameName;
    public int id;

    public BoosterGroupItemMappingBean() {
    }

    /**
     * Reads string, int, string, int in the same sequence writeToParcel uses; gameId and id are
     * told apart only by their position, so swapping the two lines would silently exchange them.
     */
    protected BoosterGroupItemMappingBean(Parcel in) {
        packageName = in.readString();
        gameId = in.readInt();
        gameName = in.readString();
        id = in.readInt();
    }

    public static final Creator<BoosterGroupItemMappingBean> CREATOR = new Creator<BoosterGroupItemMappingBean>() {
        @Override
        public BoosterGroupItemMappingBean createFromParcel(Parcel in) {
            return new BoosterGroupItemMappingBean(in);
        }

        @Override
        public BoosterGroupItemMappingBean[] newArray(int size) {
            return new BoosterGroupItemMappingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeInt(id);
    }
}
