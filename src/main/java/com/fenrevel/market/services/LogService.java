/*
 * Appends text entries to a log file through a started service. createLogBean() frames a message
 * with dashed lines around the formatted current time and names net_log.txt as the target.
 * enqueue() sends that bean in a startService intent, and onStart() appends its text to the path
 * CacheManager returns for the name.
 */
package com.fenrevel.market.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileOutputStream;

import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.util.format.DateFormatter;

public class LogService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        try {
            LogServiceBean bean = intent.getParcelableExtra("data");
            // The file is opened in append mode so entries build up; a missing bean or any I/O
            // error is printed and that entry is lost.
            FileOutputStream fos  = new FileOutputStream(CacheManager.getInstance().getFilePath(bean.name), true);
            // The text is encoded with the platform default charset.
            fos.write(bean.data.getBytes());
            fos.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void enqueue(Context context, LogServiceBean logBean) {
        Intent intent;
        intent = new Intent(context, LogService.class);
        intent.putExtra("data", logBean);
        context.startService(intent);
    }

    static public LogServiceBean createLogBean(String message) {
        LogServiceBean bean = new LogServiceBean();
        // Each entry starts with a dashed timestamp line and ends with a newline, so entries stay
        // apart in the file.
        bean.data = "---------------------------------" + DateFormatter.getInstance().formatDateTime(System.currentTimeMillis()) + "---------------------------------\n" + message + "\n";
        bean.name = "net_log.txt";
        return bean;
    }

    /**
     * Carries the file name and text through the intent; the constructor must read name then data,
     * the order in which writeToParcel writes them.
     */
    static public class LogServiceBean implements Parcelable {
        public String name;
        public String data;

        public LogServiceBean() {

        }

        protected LogServiceBean(Parcel in) {
            name = in.readString();
            data = in.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(data);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<LogServiceBean> CREATOR = new Creator<LogServiceBean>() {
            public LogServiceBean createFromParcel(Parcel in) {
                return new LogServiceBean(in);
            }

            public LogServiceBean[] newArray(int size) {
                return new LogServiceBean[size];
            }
        };
    }
}
