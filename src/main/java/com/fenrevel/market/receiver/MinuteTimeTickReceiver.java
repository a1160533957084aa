/*
 * Tells TimeTickManager when the calendar date, read in the GMT+08 zone, differs from the one this
 * receiver last saw. The last date is kept in instance fields, so a change is only caught across
 * ticks delivered to the same instance.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.TimeZone;

import common.TimeTickManager;

public class MinuteTimeTickReceiver extends BroadcastReceiver {
    int year;
    int month;
    int day;

    @Override
    public void onReceive(Context context, Intent intent) {
        TimeZone zone = TimeZone.getTimeZone("GMT+08");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(zone);
        int newYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so the +1 stores them 1-based.
        int newMonth = calendar.get(Calendar.MONTH) + 1;
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Notify only when the date changes, not on the first tick after start
        if (newYear != year || this.month != newMonth || day != newDay) {
            if (year != 0) {
                TimeTickManager.getInstance().onDateChanged();
            }
            year = newYear;
            month = newMonth;
            day = newDay;
        }
    }
}
