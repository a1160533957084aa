package com.ss.android.vpn;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ServerConfig implements Parcelable {
    /**
     * Set in the static block; the Binder stubs and proxies call its createFromParcel.
     */
    public static final Creator<ServerConfig> CREATOR;
    public String protocol;
    public String ip;
    public int port;
    public String password;
    public String method;
    /**
     * 游戏的包名
     */
    public String packageName;

    /**
     * 游戏的ID
     */
    public String gameId;

    /**
     * 服务器的ID，当前用作服务器名称
     */
    public String serverId;

    /**
     * 延迟
     */
    public int latency;

    public String remark;

    /**
     * 服务器名称
     */
    public String name;

    /**
     * 允许通过代理的APP
     */
    public ArrayList<String> allowedApps;

    /**
     * 不允许通过代理的APP
     */
    public ArrayList<String> blockedApps;

    /**
     * 代理是否启用UDP
     */
    public boolean udpEnabled;

    /**
     * 代理是否启用IPV6
     */
    public boolean ipv6Enabled;

    public String plugin;

    /**
     * 对应订阅的地址
     */
    public String subscriptionUrl;

    public boolean selected;

    static {
        CREATOR=new Creator<ServerConfig>() {
            @Override
            public ServerConfig createFromParcel(Parcel parcel) {
                return createConfig(parcel);
            }

            @Override
            public ServerConfig[] newArray(int i) {
                return newConfigArray(i);
            }

            // Goes through the constructor first so the two app lists exist before readFromParcel
            // fills them.
            public ServerConfig createConfig(Parcel in) {
                ServerConfig config = new ServerConfig();
                config.readFromParcel(in);
                return config;
            }

            public ServerConfig[] newConfigArray(int size) {
                return new ServerConfig[size];
            }

        };
    }

    public ServerConfig() {
        protocol = "";
        ip = "";
        port = 0;
        password = "";
        method = "";
        packageName = "";
        gameId = "";
        serverId="";
        latency = 0;
        remark = "";
        name = "";
        allowedApps = new ArrayList<String>();
        blockedApps = new ArrayList<String>();
        // IPv6 and UDP default to on; every string defaults to empty rather than null, and both
        // app lists start empty.
        ipv6Enabled = true;
        udpEnabled = true;
        plugin = "";
        subscriptionUrl = "";
        selected = false;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * save obj to Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format: readFromParcel must read each field in exactly this
        // sequence and type, or every later field is misread.
        parcel.writeString(this.protocol);
        parcel.writeString(this.ip);
        parcel.writeInt(this.port);
        parcel.writeString(this.password);
        parcel.writeString(this.method);
        parcel.writeString(this.packageName);
        parcel.writeString(this.plugin);
        parcel.writeString(this.serverId);
        // Booleans are written as 1 or 0.
        parcel.writeInt(this.ipv6Enabled ? 1 : 0);
        parcel.writeString(this.gameId);
        parcel.writeInt(this.latency);
        parcel.writeStringList(this.allowedApps);
        parcel.writeStringList(this.blockedApps);
        parcel.writeString(this.name);
        parcel.writeInt(this.udpEnabled ? 1 : 0);
        parcel.writeString(this.subscriptionUrl);
        parcel.writeInt(this.selected ? 1 : 0);
        parcel.writeString(this.remark);

    }

    /**
     * get config from parcel
     */
    protected void readFromParcel(Parcel in) {
        protocol = in.readString();
        ip = in.readString();
        port = in.readInt();
        password = in.readString();
        method = in.readString();
        packageName = in.readString();
        plugin = in.readString();
        serverId = in.readString();
        // Only exactly 1 counts as true, matching the 1/0 written by writeToParcel.
        ipv6Enabled = in.readInt() == 1;
        gameId = in.readString();
        latency = in.readInt();
        // Reads into the lists the constructor created, so allowedApps and blockedApps must be
        // non-null here.
        in.readStringList(allowedApps);
        in.readStringList(blockedApps);
        name = in.readString();
        udpEnabled = in.readInt() == 1;
        subscriptionUrl = in.readString();
        selected = in.readInt() == 1;
        remark = in.readString();
    }

    /**
     * 获取URL
     */
    public String toUrl() {
        return MessageFormat.format("ss://{0}:{1}@{2}:{3}", method, password, ip, String.valueOf(port));
    }

    @Override
    public String toString() {
        // serverId is also the comparison key used by equals.
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A config equals nothing unless it is fully filled: an empty ip, password, method,
        // packageName or serverId, or a port of 0, returns false.
        if (TextUtils.isEmpty(this.ip)) {
            return false;
        }

        if (TextUtils.isEmpty(this.password)) {
            return false;
        }

        if (TextUtils.isEmpty(this.method)) {
            return false;
        }

        if (TextUtils.isEmpty(this.packageName)) {
            return false;
        }

        if (TextUtils.isEmpty(this.serverId)) {
            return false;
        }

        if (this.port == 0) {
            return false;
        }

        // Compares serverId with the other object's toString, so two complete configs with
        // serverId "a" are equal even when their ip values differ.
        return this.toString().equals(o.toString());
    }

}
