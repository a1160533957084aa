/*
 * Carries a version name, a hash and a version number. It travels across processes inside the
 * download bean's parcel, or as a JSON string under the three KEY_ constants. toString writes the
 * JSON that build reads back. Both of those methods swallow exceptions, so neither one throws.
 */
package com.calsania.gp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GpAndroidFrameworkExtBean implements Parcelable {

    public String versionName;
    public String hash;
    public int version;

    public static final String KEY_VERSION_NAME = "version_name";
    public static final String KEY_HASH = "hash";
    public static final String KEY_VERSION = "version";

    /**
     * Order must match writeToParcel, which the download bean's parcel code relies on.
     */
    public void readFromParcel(Parcel parcel) {
        versionName = parcel.readString();
        hash = parcel.readString();
        version = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(versionName);
        parcel.writeString(hash);
        parcel.writeInt(version);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<GpAndroidFrameworkExtBean> CREATOR = new Creator<GpAndroidFrameworkExtBean>() {
        @Override
        public GpAndroidFrameworkExtBean createFromParcel(Parcel parcel) {
            GpAndroidFrameworkExtBean bean = new GpAndroidFrameworkExtBean();
            bean.readFromParcel(parcel);
            return bean;
        }

        @Override
        public GpAndroidFrameworkExtBean[] newArray(int i) {
            return new GpAndroidFrameworkExtBean[i];
        }
    };

    /**
     * JSON put with a null value drops that key, so a null versionName or hash is missing from the
     * output. Any exception still leaves valid JSON text to return.
     */
    @Override public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_VERSION_NAME, versionName);
            jsonObject.put(KEY_HASH, hash);
            jsonObject.put(KEY_VERSION, version);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    /**
     * Never returns null. Parsing stops at the first bad input or missing key, and later fields
     * keep their defaults. Example: {"version_name":"1.0"} gives versionName "1.0", hash null and
     * version 0. Malformed text gives an all-default bean.
     */
    public static GpAndroidFrameworkExtBean build(String jsonString) {
        GpAndroidFrameworkExtBean bean = new GpAndroidFrameworkExtBean();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            bean.versionName = jsonObject.getString(KEY_VERSION_NAME);
            bean.hash = jsonObject.getString(KEY_HASH);
            bean.version = jsonObject.getInt(KEY_VERSION);
        } catch (Exception e) {
        }
        return bean;
    }
}
