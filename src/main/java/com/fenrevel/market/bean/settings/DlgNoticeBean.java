package com.fenrevel.market.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Argument of a notice page (key "data"); the notice pages carry no field of it yet.
 */
public class DlgNoticeBean implements Parcelable {

    public DlgNoticeBean() {
    }

    protected DlgNoticeBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DlgNoticeBean> CREATOR = new Creator<DlgNoticeBean>() {
        @Override
        public DlgNoticeBean createFromParcel(Parcel in) {
            return new DlgNoticeBean(in);
        }

        @Override
        public DlgNoticeBean[] newArray(int size) {
            return new DlgNoticeBean[size];
        }
    };
}
