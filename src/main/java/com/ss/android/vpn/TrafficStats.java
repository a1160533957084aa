/*
 * Carries three integer counters across processes as a Parcelable and formats them as display
 * text. CREATOR makes a new instance, whose fields start at 0, and fills it through
 * readFromParcel. That method reads seconds, progress and total in the order writeToParcel writes
 * them.
 */
package com.ss.android.vpn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 流量统计
 */
public class TrafficStats implements Parcelable {
    public static final Creator<TrafficStats> CREATOR;

    public int seconds;
    public int progress;
    public int total;

    static {
        CREATOR = new Creator<TrafficStats>() {
            @Override
            public TrafficStats createFromParcel(Parcel parcel) {
                return createTraffic(parcel);
            }

            @Override
            public TrafficStats[] newArray(int i) {
                return newTrafficArray(i);
            }

            public TrafficStats createTraffic(Parcel in) {
                TrafficStats trafficStats = new TrafficStats();
                trafficStats.readFromParcel(in);
                return trafficStats;
            }

            public TrafficStats[] newTrafficArray(int size) {
                return new TrafficStats[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getSecondsText() {
        // Pads a single digit with a zero: 7 gives "07", while 12 gives "12".
        return seconds < 10 ? "0" + seconds : seconds + "";
    }

    public String getProgressText() {
        // Appends a percent sign: 45 gives "45%".
        return progress + "%";
    }

    public String getTotalText() {
        return total + "";
    }

    /**
     * read stats from parcel
     */
    protected void readFromParcel(Parcel in) {
        // The read order must match writeToParcel; swapping two reads would swap their values.
        seconds = in.readInt();
        progress = in.readInt();
        total = in.readInt();
    }

    /**
     * save obj to Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.seconds);
        parcel.writeInt(this.progress);
        parcel.writeInt(this.total);
    }
}
