package com.ss.android.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

public class VPNDataBean implements Parcelable {

    /**
     * Fields start as empty strings, zero or true, so a bean made with the no-arg constructor has
     * no null strings except the two file URLs.
     */
    public String tempGameId = "";

    public String realIp = "";

    public String ip = "";
    public int port = 0;
    public String password = "";
    public String method = "";
    public String packageName = "";
    public String gameId = "";
    public String serverId = "";
    public int channelId = 0;
    public int speedPoint = 0;
    public String testDomain = "";
    public String name = "";
    public  ArrayList<String> domains = new ArrayList<>();
    public  ArrayList<String> packageNames = new ArrayList<>();

    public boolean enable = true;
    public boolean needVPN = true;

    public String openPackageName = "";

    public String tempJsonString = "";

    public boolean connectNoTelnet = false;

    public String testResult = "";
    public boolean domainResult = true;

    /**
     * These two are left null by default, unlike the other strings.
     */
    public String transmitServerFileUrl;
    public String ssrServerFileUrl;

    /**
     * The order here must match writeToParcel field by field, because a Parcel has no names.
     * Adding, removing or reordering a field on one side only shifts every later read.
     */
    protected VPNDataBean(Parcel in) {
        tempGameId = in.readString();
        realIp = in.readString();
        ip = in.readString();
        port = in.readInt();
        password = in.readString();
        method = in.readString();
        packageName = in.readString();
        gameId = in.readString();
        serverId = in.readString();
        channelId = in.readInt();
        speedPoint = in.readInt();
        testDomain = in.readString();
        name = in.readString();
        // When a null list was written, this reads back null rather than an empty list.
        domains = in.createStringArrayList();
        packageNames = in.createStringArrayList();
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        enable = in.readByte() != 0;
        needVPN = in.readByte() != 0;
        openPackageName = in.readString();
        tempJsonString = in.readString();
        connectNoTelnet = in.readByte() != 0;
        testResult = in.readString();
        domainResult = in.readByte() != 0;
        transmitServerFileUrl = in.readString();
        ssrServerFileUrl = in.readString();
    }

    public static final Creator<VPNDataBean> CREATOR = new Creator<VPNDataBean>() {
        @Override
        public VPNDataBean createFromParcel(Parcel in) {
            return new VPNDataBean(in);
        }

        @Override
        public VPNDataBean[] newArray(int size) {
            return new VPNDataBean[size];
        }
    };

    public VPNDataBean(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tempGameId);
        dest.writeString(realIp);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(password);
        dest.writeString(method);
        dest.writeString(packageName);
        dest.writeString(gameId);
        dest.writeString(serverId);
        dest.writeInt(channelId);
        dest.writeInt(speedPoint);
        dest.writeString(testDomain);
        dest.writeString(name);
        dest.writeStringList(domains);
        dest.writeStringList(packageNames);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (needVPN ? 1 : 0));
        dest.writeString(openPackageName);
        dest.writeString(tempJsonString);
        dest.writeByte((byte) (connectNoTelnet ? 1 : 0));
        dest.writeString(testResult);
        dest.writeByte((byte) (domainResult ? 1 : 0));
        dest.writeString(transmitServerFileUrl);
        dest.writeString(ssrServerFileUrl);
    }


    public String getProxyUrl() {
        String proxy = MessageFormat.format("ss://{0}:{1}@{2}:{3}", method, password, ip, String.valueOf(port));
        return proxy;
    }

    /**
     * Returns only serverId, and equals compares through this, so changing it changes equality.
     */
    @Override
    public String toString() {
        return serverId;
    }

    /**
     * True if obj is this same instance. Otherwise false unless this bean has non-empty ip,
     * password, method, packageName and serverId and a
     * non-zero port. After that, only serverId is compared with obj.toString(), so none of obj's
     * other fields are checked.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }

        if(obj == this){
            return true;
        }

        if(TextUtils.isEmpty(ip)){
            return false;
        }

        if(TextUtils.isEmpty(password)){
            return false;
        }

        if(TextUtils.isEmpty(method)){
            return false;
        }

        if(TextUtils.isEmpty(packageName)){
            return false;
        }

        if(TextUtils.isEmpty(serverId)){
            return false;
        }

        if(port == 0){
            return false;
        }

        return toString().equals(obj.toString());
    }

    /**
     * Hashes only serverId, giving 0 when it is null.
     */
    @Override
    public int hashCode() {
        return serverId == null ? 0 : serverId.hashCode();
    }
}
