/*
 * Holds a version id and a signature that can travel in a Parcel and make a round trip through the
 * JSON from toString and back through fromJson.
 */
package com.fenrevel.market.download;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class VersionInfo2 implements Parcelable {
    public static final String KEY_VERSION_ID = "version_id";
    public static final String KEY_SIGNATURE = "signature";

    public int versionId;
    public String signature;

    public static final Creator<VersionInfo2> CREATOR = new Creator<VersionInfo2>() {

        @Override
        public VersionInfo2 createFromParcel(Parcel source) {
            VersionInfo2 info = new VersionInfo2();
            info.readFromParcel(source);
            return info;
        }

        @Override
        public VersionInfo2[] newArray(int size) {
            return new VersionInfo2[size];
        }
    };

    public VersionInfo2() {
    }

    /**
     * Must read in the order writeToParcel writes: the int first, then the string.
     */
    public void readFromParcel(Parcel in) {
        versionId = in.readInt();
        signature = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionId);
        dest.writeString(signature);
    }

    @Override
    public String toString() {
        // org.json drops a key whose value is null, so a null signature leaves the key out.
        // fromJson then returns optString's default rather than null.
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_VERSION_ID, versionId);
            object.put(KEY_SIGNATURE, signature);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Never throws. Unparseable content leaves versionId at 0 and signature null. Parsable content
     * without version_id gives 0; for example, {"version_id":7} yields versionId 7 and optString's
     * default signature.
     */
    public static VersionInfo2 fromJson(String content) {
        VersionInfo2 versionInfo = new VersionInfo2();

        try {
            JSONObject object = new JSONObject(content);
            versionInfo.versionId = object.optInt(KEY_VERSION_ID);
            versionInfo.signature = object.optString(KEY_SIGNATURE);
        } catch (Exception e) {
        }

        return versionInfo;
    }
}
