/*
 * Holds a game's id, name, icon and package together with its package-match rules, readable from
 * JSON under either of two key names and passable between Android components as a Parcel. The
 * CREATOR builds an empty bean and then fills it through createFromParcel, which must read in the
 * order writeToParcel writes: four strings, then the typed rule list.
 */
package com.fenrevel.market.bean.game.speed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GameSpeedCCBean extends BaseBean implements Parcelable {

    /**
     * With fastjson, parsing accepts either gameId or ccGameId as the key, while writing uses
     * gameId; name and icon below work the same way.
     */
    @JSONField(name = "gameId", alternateNames = "ccGameId")
    public String gameId;
    @JSONField(name = "name", alternateNames = "ccGameName")
    public String name;
    @JSONField(name = "icon", alternateNames = "ccGameIcon")
    public String icon;
    public String packageName;
    /**
     * Starts as an empty list, but createFromParcel replaces it with whatever list the Parcel
     * holds.
     */
    public List<GameSpeedCCMatchRule> mappingRule = new ArrayList<>();

    protected void createFromParcel(Parcel in) {
        gameId = in.readString();
        name = in.readString();
        icon = in.readString();
        packageName = in.readString();
        mappingRule = in.createTypedArrayList(GameSpeedCCMatchRule.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.packageName);
        dest.writeTypedList(this.mappingRule);
    }

    public static final Creator<GameSpeedCCBean> CREATOR = new Creator<GameSpeedCCBean>() {
        @Override
        public GameSpeedCCBean createFromParcel(Parcel source) {
            GameSpeedCCBean model = new GameSpeedCCBean();
            model.createFromParcel(source);
            return model;
        }

        @Override
        public GameSpeedCCBean[] newArray(int size) {
            return new GameSpeedCCBean[size];
        }
    };
}
