/*
 * A game category record (id, name, status, creation time) that Android can pass between
 * components as a Parcelable.
 */
package com.fenrevel.market.bean.game.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;

public class GameCategoryBean extends BaseBean implements Parcelable {
    public long createTime = 0;
    public int id = 0;
    public String status = "";
    public String name = "";

    public GameCategoryBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, int, string, string.
     * Adding a field means changing both methods in step, or later values are read from the wrong
     * bytes.
     */
    protected GameCategoryBean(Parcel in) {
        createTime = in.readLong();
        id = in.readInt();
        status = in.readString();
        name = in.readString();
    }

    public static final Creator<GameCategoryBean> CREATOR = new Creator<GameCategoryBean>() {
        @Override
        public GameCategoryBean createFromParcel(Parcel in) {
            return new GameCategoryBean(in);
        }

        @Override
        public GameCategoryBean[] newArray(int size) {
            return new GameCategoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeInt(id);
        dest.writeString(status);
        dest.writeString(name);
    }
}
