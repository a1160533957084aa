/*
 * Describes one saved archive for a game: names, version, size, download URL, remark, icon,
 * package and timestamps, on top of the praise id and count. Parceling runs through the superclass
 * first and then through this class's fields in one fixed sequence, so the two methods below must
 * stay matched field for field. getModelName substitutes a label when no model name is present.
 */
package com.fenrevel.market.bean.archive;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenrevel.market.bean.PraiseBean;

/**
 * @Description: 存档实体
 */

public class ArchiveBean extends PraiseBean implements Parcelable {
    public long createTime = 0L;
    public int gameId = 0;
    public String name = "";
    public String modelName = "";
    public String versionName = "";
    public int versionCode = 0;
    public int commentCount = 0;
    public String adaptation = "";
    public long updateTime = 0L;
    public long fileSize = 0L;
    public String url = "";
    public String remark = "";
    public String gameIcon = "";
    public String packageName = "";

    public ArchiveBean() {
        super();
    }

    /**
     * The order must mirror writeToParcel exactly: super reads id and praiseCount, then
     * createTime, gameId, name and so on. If a field is added in one method but not at the same
     * position in the other, every value after it is read from the wrong slot.
     */
    protected ArchiveBean(Parcel in) {
        super(in);
        createTime = in.readLong();
        gameId = in.readInt();
        name = in.readString();
        modelName = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        commentCount = in.readInt();
        adaptation = in.readString();
        fileSize = in.readLong();
        url = in.readString();
        remark = in.readString();
        gameIcon = in.readString();
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(createTime);
        dest.writeInt(gameId);
        dest.writeString(name);
        dest.writeString(modelName);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeInt(commentCount);
        dest.writeString(adaptation);
        dest.writeLong(fileSize);
        dest.writeString(url);
        dest.writeString(remark);
        dest.writeString(gameIcon);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces a null or empty modelName with the label "未知" and stores it in the field. The first
     * call therefore changes the bean, and later reads of the field see the label too.
     */
    public String getModelName() {
        if (TextUtils.isEmpty(modelName)) {
            modelName = "未知";
        }
        return modelName;
    }

    /**
     * Declared here as well as in PraiseBean so that unparceling this class calls the ArchiveBean
     * constructor and reads the extra fields, instead of building a PraiseBean.
     */
    public static final Creator<ArchiveBean> CREATOR = new Creator<ArchiveBean>() {
        @Override
        public ArchiveBean createFromParcel(Parcel in) {
            return new ArchiveBean(in);
        }

        @Override
        public ArchiveBean[] newArray(int size) {
            return new ArchiveBean[size];
        }
    };
}
