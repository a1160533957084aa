/*
 * An editor recommendation with a header picture, a title, reply and praise counters, and a list
 * of EditorItemBean entries, each of which parcels its own topic block and game. Fields marked
 * serialize false hold drawables, text widths, a title offset and text layouts, and are left out
 * of JSON output. Parcelling carries the three measured floats along with the data, but drawables
 * and layouts come back null.
 */
package com.fenrevel.market.bean.game.recommend;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GameEditorRecommendBean extends BaseBean implements Parcelable {
    public int id = 0;
    public String picUrl;
    public long createTime = 0;
    public String title;
    public List<EditorItemBean> items = new ArrayList<>();
    public int replyCount = 0;
    public int praiseCount = 0;

    @JSONField(serialize = false)
    public Drawable mDrawable;

    @JSONField(serialize = false)
    public Drawable[] mDrawableList = null;

    @JSONField(serialize = false)
    public float mTitleTextWidth = 0;

    @JSONField(serialize = false)
    public float mTimeTextWidth = 0;

    @JSONField(serialize = false)
    public float mTitleY = 0;

    @JSONField(serialize = false)
    public Layout mTitleLayout;

    @JSONField(serialize = false)
    public Layout mTimeLayout;

    public GameEditorRecommendBean() {

    }

    protected void readFromParcel(Parcel in) {
        id = in.readInt();
        picUrl = in.readString();
        createTime = in.readLong();
        title = in.readString();
        // Uses EditorItemBean.CREATOR for each entry; a list written as null is read back as null
        // rather than empty.
        items = in.createTypedArrayList(EditorItemBean.CREATOR);

        // These three floats follow the list in both methods. Keeping the order identical is what
        // makes the restored widths and offset land in the right fields.
        mTitleTextWidth = in.readFloat();
        mTimeTextWidth = in.readFloat();
        mTitleY = in.readFloat();
    }

    public static final Parcelable.Creator<GameEditorRecommendBean> CREATOR =
            new Parcelable.Creator<GameEditorRecommendBean>() {
                @Override
                public GameEditorRecommendBean createFromParcel(Parcel source) {
                    GameEditorRecommendBean topicItemBean = new GameEditorRecommendBean();
                    topicItemBean.readFromParcel(source);
                    return topicItemBean;
                }

                @Override
                public GameEditorRecommendBean[] newArray(int size) {
                    return new GameEditorRecommendBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(picUrl);
        dest.writeLong(createTime);
        dest.writeString(title);
        dest.writeTypedList(items);

        dest.writeFloat(mTitleTextWidth);
        dest.writeFloat(mTimeTextWidth);
        dest.writeFloat(mTitleY);
    }
}
