/*
 * Adds an id and a praise count to the view-type base and carries both through a Parcel. It also
 * holds a listener and a TextView, which fastjson skips when serializing. writeToParcel and the
 * Parcel constructor handle id and then praiseCount, and subclasses call super first, so these two
 * ints always open their parcel.
 */
package com.fenrevel.market.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.callback.StringBooleanListener;

/**
 * @Description: 支持点赞类
 */

public class PraiseBean extends BaseBean implements Parcelable {

    public int id = 0;

    public int praiseCount = 0;

    @JSONField(serialize = false)
    public StringBooleanListener mListener;

    @JSONField(serialize = false)
    public TextView textView;

    public PraiseBean() {
        super();
    }

    /**
     * Reads the two ints in the same order writeToParcel writes them. The implicit BaseBean() call
     * leaves the view type at zero here.
     */
    protected PraiseBean(Parcel in) {
        id = in.readInt();
        praiseCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(praiseCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PraiseBean> CREATOR = new Creator<PraiseBean>() {
        @Override
        public PraiseBean createFromParcel(Parcel in) {
            return new PraiseBean(in);
        }

        @Override
        public PraiseBean[] newArray(int size) {
            return new PraiseBean[size];
        }
    };
}
