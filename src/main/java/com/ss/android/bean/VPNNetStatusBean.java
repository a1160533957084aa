/*
 * A Parcelable holder for one network status reading with three int values: ms, upPoint and
 * lostPoint. Its getters turn each value into display text. The Creator builds an empty bean and
 * fills it through readFromParcel.
 */
package com.ss.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VPNNetStatusBean implements Parcelable {

    public int ms;
    public int upPoint;
    public int lostPoint;

    public VPNNetStatusBean( ) {
        super();
    }

    public static final Creator<VPNNetStatusBean> CREATOR = new Creator<VPNNetStatusBean>() {
        @Override
        public VPNNetStatusBean createFromParcel(Parcel in) {
            VPNNetStatusBean bean = new VPNNetStatusBean();
            bean.readFromParcel(in);
            return bean;
        }

        @Override
        public VPNNetStatusBean[] newArray(int size) {
            return new VPNNetStatusBean[size];
        }
    };

    /**
     * Values below 10 get a leading zero, so 5 becomes "05" and 42 stays "42".
     */
    public String getMs() {
        if(ms<10){
            return "0"+ms;
        }
        return ms+"";
    }

    /**
     * Adds a percent sign, so 37 becomes "37%".
     */
    public String getUpPoint() {
        return upPoint+"%";
    }

    public String getLostPoint() {
        return lostPoint+"";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order that writeToParcel writes (ms, upPoint, then lostPoint), and the two
     * must change together.
     */
    protected void readFromParcel(Parcel in) {
        ms = in.readInt();
        upPoint = in.readInt();
        lostPoint = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ms);
        dest.writeInt(upPoint);
        dest.writeInt(lostPoint);
    }
}
