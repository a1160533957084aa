/*
 * Publisher record (id, name, status, creation time) that is also Parcelable.
 */
package com.fenrevel.market.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;

public class GamePublisherBean extends BaseBean implements Parcelable {
    public long createTime = 0;
    public String name = "";
    public String status = "";
    public int id = 0;

    /**
     * Order is createTime, id, status, name, not declaration order; writeToParcel uses the same
     * order, and both must change together.
     */
    protected GamePublisherBean(Parcel in) {
        createTime = in.readLong();
        id = in.readInt();
        status = in.readString();
        name = in.readString();
    }

    /**
     * Keeps the declared non-null defaults.
     */
    public GamePublisherBean() {
    }

    public static final Creator<GamePublisherBean> CREATOR = new Creator<GamePublisherBean>() {
        @Override
        public GamePublisherBean createFromParcel(Parcel in) {
            return new GamePublisherBean(in);
        }

        @Override
        public GamePublisherBean[] newArray(int size) {
            return new GamePublisherBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor's read sequence exactly.
        dest.writeLong(createTime);
        dest.writeInt(id);
        dest.writeString(status);
        dest.writeString(name);
    }
}
