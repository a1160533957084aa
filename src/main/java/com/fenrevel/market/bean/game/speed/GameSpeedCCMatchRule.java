/*
 * Holds one rule for matching a package name, with type 1 reported by isPrecise and type 2 by
 * isPrefix, and round-trips through a Parcel as a string followed by an int.
 */
package com.fenrevel.market.bean.game.speed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GameSpeedCCMatchRule implements Parcelable {

    public String packageName;
    public int type;

    public boolean isPrecise() {
        return type == 1;
    }

    public boolean isPrefix() {
        return type == 2;
    }

    /**
     * Reads in the same order writeToParcel writes; the CREATOR calls this on a fresh instance.
     */
    protected void createFromParcel(Parcel in) {
        packageName = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeInt(this.type);
    }

    public static final Creator<GameSpeedCCMatchRule> CREATOR = new Creator<GameSpeedCCMatchRule>() {
        @Override
        public GameSpeedCCMatchRule createFromParcel(Parcel source) {
            GameSpeedCCMatchRule model = new GameSpeedCCMatchRule();
            model.createFromParcel(source);
            return model;
        }

        @Override
        public GameSpeedCCMatchRule[] newArray(int size) {
            return new GameSpeedCCMatchRule[size];
        }
    };

    /**
     * Matches case-insensitively against another rule's packageName or a plain String, so a rule
     * for "Com.Game" equals "com.game". A rule whose packageName is null or empty never equals
     * another rule, and any other argument type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GameSpeedCCMatchRule) {
            GameSpeedCCMatchRule item = (GameSpeedCCMatchRule) obj;
            if (!TextUtils.isEmpty(item.packageName)) {
                return item.packageName.equalsIgnoreCase(packageName);
            }

            return false;
        } else if (obj instanceof String) {
            return packageName.equalsIgnoreCase(obj.toString());
        }

        return false;
    }
}
