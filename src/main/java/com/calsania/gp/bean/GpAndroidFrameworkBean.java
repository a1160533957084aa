/*
 * Holds the state of one download task in a form that can be sent between processes: URL, save
 * path, error text, byte counts, start and finish times, a status flag, speed, package details and
 * a nested ext record. writeToParcel and readFromParcel must use the same field order, and the ext
 * record always goes last through its own parcel methods. The status constants are separate single
 * bits, but status holds one of them at a time, because the receiver switches on exact values.
 */
package com.calsania.gp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GpAndroidFrameworkBean implements Parcelable {

    public String url; // 下载链接
    public String savePath; // 保存路径
    public String errorMsg; // 错误信息
    public long currentBytes; // 当前下载字节
    private long totalBytes = 1; // 总字节：默认是 1，为 0 时按 1 返回，为了防止出现 Infinity, NaN
    public long startTime = -1; // 开始下载时间
    public long completeTime = -1; // 下载完成时间

    /**
     * Each status is a different bit, so the values are distinct. Their numeric order does not
     * follow the task lifecycle: WAIT is 8 while RUNNING is 4.
     */
    public static final int TYPE_DOWN_IDE = 1 << 0; // 闲置
    public static final int TYPE_DOWN_RUNNING = 1 << 2; // 下载中
    public static final int TYPE_DOWN_PAUSE = 1 << 4; // 暂停
    public static final int TYPE_DOWN_FAIL = 1 << 5; // 失败
    public static final int TYPE_DOWN_WAIT = 1 << 3;// 等待
    public static final int TYPE_DOWN_SUCCESS = 1 << 7;// 成功
    public static final int TYPE_DOWN_CANCEL = 1 << 6;// 删除
    public static final int TYPE_INSTALL_SUCCESS = 1 << 8;// 安装成功

    public int status = TYPE_DOWN_IDE; // 任务状态
    public long speed; // 实时下载速度
    public String pkgName; // 扩展信息：包名
    public String apkName; // 扩展信息：apk名字
    public int versionCode; // 扩展信息：版本号

    /**
     * Starts non-null, so writeToParcel can call ext.writeToParcel on a bean that was never filled
     * from a parcel. readFromParcel replaces it.
     */
    public GpAndroidFrameworkExtBean ext = new GpAndroidFrameworkExtBean();

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods. totalBytes is read raw, so a stored 0 stays 0 until
     * getTotalBytes maps it.
     */
    protected void readFromParcel(Parcel parcel) {
        url = parcel.readString();
        savePath = parcel.readString();
        errorMsg = parcel.readString();
        currentBytes = parcel.readLong();
        totalBytes = parcel.readLong();
        startTime = parcel.readLong();
        completeTime = parcel.readLong();
        status = parcel.readInt();
        speed = parcel.readLong();
        pkgName = parcel.readString();
        apkName = parcel.readString();
        versionCode = parcel.readInt();
        // Uses up the last three values (versionName, hash, version) that ext.writeToParcel
        // appended.
        ext = GpAndroidFrameworkExtBean.CREATOR.createFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(savePath);
        parcel.writeString(errorMsg);
        parcel.writeLong(currentBytes);
        parcel.writeLong(totalBytes);
        parcel.writeLong(startTime);
        parcel.writeLong(completeTime);
        parcel.writeInt(status);
        parcel.writeLong(speed);
        parcel.writeString(pkgName);
        parcel.writeString(apkName);
        parcel.writeInt(versionCode);
        ext.writeToParcel(parcel, i);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty bean, so it starts with the field defaults, and then overwrites every field
     * from the parcel.
     */
    public static final Creator<GpAndroidFrameworkBean> CREATOR = new Creator<GpAndroidFrameworkBean>() {
        @Override
        public GpAndroidFrameworkBean createFromParcel(Parcel parcel) {
            GpAndroidFrameworkBean bean = new GpAndroidFrameworkBean();
            bean.readFromParcel(parcel);
            return bean;
        }

        @Override
        public GpAndroidFrameworkBean[] newArray(int i) {
            return new GpAndroidFrameworkBean[i];
        }
    };

    /**
     * Example: with totalBytes 0 and currentBytes 0, currentBytes / getTotalBytes() gives 0
     * instead of NaN. Negative values are returned unchanged.
     */
    public long getTotalBytes() {
        if (totalBytes == 0) {
            return 1;
        }
        return totalBytes;
    }

    /**
     * Stores 0 as given. The 0-to-1 mapping happens only when the value is read through the
     * getter.
     */
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override public String toString() {
        return url + " >>> " + currentBytes;
    }

}
