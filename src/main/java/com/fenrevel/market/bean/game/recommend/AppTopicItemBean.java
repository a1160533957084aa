/*
 * One block of a topic whose payload is a JSON string in content, parsed on demand into
 * AppTopicItemContentBean. objectType marks the block as text, app, image or video. Only the raw
 * string, the type and the id are parcelled, so the parsed object is produced again by the next
 * getContent call.
 */
package com.fenrevel.market.bean.game.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.network.http.util.JsonParser;

public class AppTopicItemBean extends BaseBean implements Parcelable {
    public final static int OBJECT_TYPE_TEXT = 1;
    public final static int OBJECT_TYPE_APP = 2;
    public final static int OBJECT_TYPE_IMAGE = 3;
    public final static int OBJECT_TYPE_VIDEO = 4;

    public String content = "";
    public int objectType = 0;
    public int objectId = 0;

    @JSONField(serialize = false)
    private AppTopicItemContentBean mContentBean;

    /**
     * Parses content on the first call and reuses the result. While the cached value is null,
     * whether never parsed or because the parse produced null, each call parses again. Changing
     * content after a successful parse does not update the cached object.
     */
    public AppTopicItemContentBean getContent() {
        if (mContentBean == null) {
            mContentBean = JsonParser.getInstance().parseObject(content, AppTopicItemContentBean.class);
        }
        return mContentBean;
    }

    public AppTopicItemBean() {

    }

    protected void readFromParcel(Parcel in) {
        content = in.readString();
        objectType = in.readInt();
        objectId = in.readInt();
    }

    public static final Parcelable.Creator<AppTopicItemBean> CREATOR =
            new Parcelable.Creator<AppTopicItemBean>() {
                // Creates the bean through the no-arg constructor, then readFromParcel reads
                // content, objectType and objectId in the order writeToParcel writes them.
                @Override
                public AppTopicItemBean createFromParcel(Parcel source) {
                    AppTopicItemBean topicItemBean = new AppTopicItemBean();
                    topicItemBean.readFromParcel(source);
                    return topicItemBean;
                }

                @Override
                public AppTopicItemBean[] newArray(int size) {
                    return new AppTopicItemBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(objectType);
        dest.writeInt(objectId);
    }
}
