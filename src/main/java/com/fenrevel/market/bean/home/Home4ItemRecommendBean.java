/*
 * Decides whether a home card shows a red dot, using redPoint from the data and per-id marks kept
 * in the "home_red" SharedPreferences. showAll is true for redPoint 1; for 2 showDay is true until
 * today's day has been stored, and for 3 it is true until a click mark has been stored; setDay
 * writes those marks, so later showDay calls return false.
 */
package com.fenrevel.market.bean.home;

import android.content.SharedPreferences;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.CustomPlateItemBean;

import java.util.Calendar;

public class Home4ItemRecommendBean extends CustomPlateItemBean {
    public static final int TYPE_ALL = 1;
    public static final int TYPE_DAY = 2;
    public static final int TYPE_CLICK = 3;

    public static final String KEY_DAY = "%d_day";
    public static final String KEY_CLICK = "%d_click";

    public int id;

    public int redPoint;

    public boolean isRedPoint() {
        return redPoint > 0;
    }

    public boolean showAll() {
        return redPoint == TYPE_ALL;
    }

    public boolean showDay() {
        SharedPreferences sp = BoxApplication.instance.getSharedPreferences("home_red", 0);
        // The click type ignores the day and stays true until setDay has stored a click mark of 1
        // for this id.
        if (TYPE_CLICK == redPoint) return sp.getInt(String.format(KEY_CLICK, id), 0) == 0;
        int day = sp.getInt(String.format(KEY_DAY, id), 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Today is packed as year*10000 + month*100 + day, with Calendar's zero-based month
        // shifted up by one, so any day stored earlier compares smaller and the dot shows again.
        return day < calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
    }

    public void setDay() {
        SharedPreferences sp = BoxApplication.instance.getSharedPreferences("home_red", 0);
        // Only types 2 and 3 record anything here; type 1 writes nothing.
        if (TYPE_DAY <= redPoint) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            SharedPreferences.Editor e = sp.edit();
            e.putInt(String.format(KEY_DAY, id),
                    calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE));
            if (TYPE_CLICK == redPoint) e.putInt(String.format(KEY_CLICK, id), 1);
            e.apply();
        }
    }
}
