/*
 * Holds a push message's ids, title and text, plus two lists of PushObjectBean pieces, and turns
 * each list into styled text on demand. getTitleSequence and getContentSequence each build a
 * SpannableStringBuilder by appending PushMessageSpan.build for every piece in list order, then
 * cache it. Changes made to a list after its first call are therefore not reflected. Parceling
 * carries the four strings, contentType, pushMsgId and userId in one fixed order.
 */
package com.fenrevel.market.bean.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.text.link.PushMessageSpan;

import java.util.ArrayList;
import java.util.List;

public class PushBean extends BaseBean implements Parcelable {
    public String msgTitle = "";
    public String objectId = "";
    public String objectTitle = "";
    public String msgContent = "";
    public int contentType = 0;

    /**
     * Pieces are appended in list order to form the title. An empty list gives an empty title,
     * which MsgBean treats as a plain message row.
     */
    public List<PushObjectBean> title = new ArrayList<>();
    public List<PushObjectBean> content = new ArrayList<>();
    public String userId = "";

    /**
     * Left out of fastjson output, but still written to and read from the parcel.
     */
    @JSONField(serialize = false)
    public String pushMsgId;

    public PushBean() {
        super();
    }

    /**
     * Cache for the built title. Null means it has not been built yet; once set, it is returned
     * unchanged.
     */
    @JSONField(serialize = false)
    private CharSequence mTitleSequence = null;
    private CharSequence mContentSequence = null;

    /**
     * Reads in the same order writeToParcel writes: four strings, contentType, pushMsgId, userId.
     */
    protected PushBean(Parcel in) {
        msgTitle = in.readString();
        objectId = in.readString();
        objectTitle = in.readString();
        msgContent = in.readString();
        contentType = in.readInt();
        pushMsgId = in.readString();
        userId = in.readString();
    }

    public CharSequence getTitleSequence() {
        if (mTitleSequence == null) {
            mTitleSequence = buildSpannable(title);
        }
        return mTitleSequence;
    }

    public CharSequence getContentSequence() {
        if (mContentSequence == null) {
            mContentSequence = buildSpannable(content);
        }

        return mContentSequence;
    }

    /**
     * Concatenates the span built for each piece, so every piece keeps its own styling within the
     * result. The list must be non-null because it is iterated directly.
     */
    private CharSequence buildSpannable(List<PushObjectBean> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (PushObjectBean objectBean : list) {
            builder.append(PushMessageSpan.build(objectBean));
        }
        return builder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgTitle);
        dest.writeString(objectId);
        dest.writeString(objectTitle);
        dest.writeString(msgContent);
        dest.writeInt(contentType);
        dest.writeString(pushMsgId);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
