/*
 * Formats millisecond timestamps as date strings, relative ages, durations and localized test
 * dates. The instance methods share one SimpleDateFormat and re-apply a pattern before every
 * format call, and the weekday names come from a string array resource loaded at construction.
 * Creating the instance also hands the application to CountdownTimer, creating that timer if it
 * does not exist yet.
 */
package com.fenrevel.market.util.format;

import android.app.Application;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.observer.ListenerRegistry;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatter<T> extends ListenerRegistry<T> {

    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    private static DateFormatter instance;

    protected Application mApplication = null;

    private Calendar calendar;

    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus 1, so entry 0 is used for Sunday and
     * entry 6 for Saturday.
     */
    private String[] weekDayNames = null;

    private SimpleDateFormat formatter = null;

    public static DateFormatter getInstance() {
        if (null == instance) {
            instance = new DateFormatter();
        }

        return instance;
    }

    protected DateFormatter() {
        calendar = Calendar.getInstance();
        initApplication(BoxApplication.instance);
        formatter = new SimpleDateFormat();
    }

    private void initApplication(Application mApplication) {
        this.mApplication = mApplication;
        weekDayNames = this.mApplication.getResources().getStringArray(R.array.day_of_week);

        // This is where CountdownTimer is first touched, so constructing the formatter may also
        // construct the timer and its Handler on the current thread.
        CountdownTimer.getInstance().initApplication(mApplication);
    }

    /**
     * The Long parameter is unboxed, so passing null throws NullPointerException; the same holds
     * for the other methods that take a Long.
     */
    public String formatDateTime(Long l) {
        formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(l.longValue()));
    }

    public String formatDateTimeMinute(long l) {
        Date date = new Date(l);
        formatter.applyPattern("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    public String formatDate(Long l) {
        formatter.applyPattern("yyyy-MM-dd");
        return formatter.format(new Date(l.longValue()));
    }

    public String formatMonthDay(Long l) {
        formatter.applyPattern("MM-dd");
        return formatter.format(new Date(l.longValue()));
    }

    public String formatHourMinute(Long l) {
        // Hours and minutes are joined by a hyphen, not a colon.
        formatter.applyPattern("HH-mm");
        return formatter.format(new Date(l.longValue()));
    }

    public String getDayOfWeek(long dateMillis) {
        calendar.setTimeInMillis(dateMillis);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDayNames[dayOfWeek - 1];
    }

    public String formatRelativeTime(Long l) {
        // Age is measured back from now: 90,000 ms gives 1 in the minute form, 7,200,000 ms gives
        // 2 in the hour form, and a future timestamp gives a negative age that falls into the
        // first branch.
        long currentMills = System.currentTimeMillis() - l;
        if (currentMills < MILLIS_PER_MINUTE) {
            return "刚刚";
        } else if (currentMills < MILLIS_PER_HOUR) {
            return String.format("%d分钟前", currentMills / MILLIS_PER_MINUTE);
        } else if (currentMills < MILLIS_PER_DAY) {
            return String.format("%d小时前", currentMills / MILLIS_PER_HOUR);
        }

        // Ages of a day or more fall through to the same year rule as formatSmartDate.
        Date date = new Date(l.longValue());
        Date now = new Date(System.currentTimeMillis());
        // 当前日期与所给日期;
        int currentYear = now.getYear();
        // getYear returns the year minus 1900, which works for comparison; any earlier calendar
        // year gets the full date, and the current year gets only month and day.
        if (currentYear > date.getYear()) {
            // 前一年
            formatter.applyPattern("yyyy-MM-dd");
            return formatter.format(date);
        } else {
            // 今年
            formatter.applyPattern("MM-dd");
            return formatter.format(date);
        }
    }

    public String formatSmartDate(long l) {
        Date date = new Date(l);
        Date now = new Date(System.currentTimeMillis());
        // 当前日期与所给日期;
        int currentYear = now.getYear();

        if (currentYear > date.getYear()) {
            // 前一年
            formatter.applyPattern("yyyy-MM-dd");
            return formatter.format(date);
        } else {
            // 今年
            formatter.applyPattern("MM-dd");
            return formatter.format(date);
        }
    }

    /**
     * 3725 seconds gives 01:02:05 in the long form; the short form does not wrap minutes, so it
     * gives 62:05.
     */
    public static String formatDuration(long seconds, boolean isLong) {
        if (isLong) {
            return String.format("%02d:%02d:%02d",
                    seconds / 3600,
                    (seconds / 60) % 60,
                    seconds % 60);
        } else {
            return String.format("%02d:%02d",
                    seconds / 60,
                    seconds % 60);
        }
    }

    public static String formatOpenTestDate(long millis) {
        Date date = new Date(millis);
        // getMonth is zero-based, hence the +1; getDate returns the day of the month.
        int month = date.getMonth() + 1;
        int day = date.getDate();
        return String.format("%s月%s日开测", month, day);
    }

    public static String formatDeadlineTestDate(long millis) {
        Date date = new Date(millis);
        int month = date.getMonth() + 1;
        int day = date.getDate();
        return String.format("%s月%s日截止测试", month, day);
    }

    /**
     * 获取对应的日期格式: yyyy年MM月dd日
     */
    public String formatChineseDate(long millis) {
        formatter.applyPattern("yyyy年MM月dd日");
        return formatter.format(new Date(millis));
    }

}
