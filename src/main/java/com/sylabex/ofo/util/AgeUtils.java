/*
 * Computes whole-year ages from "yyyy-MM-dd" birthday strings and tells whether a timestamp falls
 * on the current local day. getAge parses the birthday with the shared format, takes today at
 * local midnight from getToday, and counts completed years with yearsBetween.
 */
package com.sylabex.ofo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.thread.TimeUtils;

public abstract class AgeUtils {

    public static final SimpleDateFormat dateFormat;

    static {
        TimeZone.getTimeZone("GMT+08:00");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Returns 0 for an unparseable or null birthday and for a birthday after today, so callers
     * never get a negative age.
     */
    public static int getAge(String strBirthday) {
        try {
            String birthday = strBirthday;

            int age = yearsBetween(dateFormat.parse(birthday), getToday());
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int yearsBetween(Date beginDate, Date endDate) {
        Calendar beginCalendar = Calendar.getInstance(Locale.getDefault());
        beginCalendar.setTime(beginDate);
        Calendar endCalendar = Calendar.getInstance(Locale.getDefault());
        endCalendar.setTime(endDate);

        int age = endCalendar.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR);

        int beginMonth = beginCalendar.get(Calendar.MONTH);
        int beginDay = beginCalendar.get(Calendar.DAY_OF_MONTH);
        int nowMonth = endCalendar.get(Calendar.MONTH);
        int nowDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        // Takes off a year when the end month and day come before the begin month and day. For
        // begin month 6 day 15 and an end twenty years later on month 6 day 14, the result is 20 −
        // 1 = 19.
        if (beginMonth > nowMonth || beginMonth == nowMonth && beginDay > nowDay) {
            age--;
        }
        return age;
    }

    /**
     * Returns today at local midnight, taken from TimeUtils.now(), so yearsBetween is not affected
     * by the time of day.
     */
    public static Date getToday() {
        Date d = new Date(TimeUtils.now());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(d.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Compares year and day of year in the device zone; "now" here comes from the system clock
     * through Calendar.getInstance(), not from TimeUtils.now().
     */
    public static boolean isSameDay(long timestamp) {
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int dayNow = cal.get(Calendar.DAY_OF_YEAR);

        cal.setTimeInMillis(timestamp);
        int yearTime = cal.get(Calendar.YEAR);
        int dayTime = cal.get(Calendar.DAY_OF_YEAR);
        return yearNow == yearTime && dayNow == dayTime;
    }
}
