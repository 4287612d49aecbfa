/*
 * Formats and compares dates and times for display, and opens a year-month-day date picker. Every
 * caller shares the public static SimpleDateFormat and Calendar instances; formatTimestamp and
 * formatDate set the device time zone on their format before each use. Durations are counted in
 * seconds: formatDuration rounds up to a whole count of one unit, formatClock prints a clock
 * string, and formatExpireTime measures the seconds left from the device clock.
 */
package com.sylabex.ofo.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.thread.TimeUtils;
import app.dispatch.MultiCallback;
import pickerbuilder.PickerBuilder;
import pickerconfig.PickerOptions;
import pickerlistener.DateSetListener;
import pickerwidget.Picker;

public abstract class DateUtils {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    static {
        new SimpleDateFormat("HH:mm");
        new SimpleDateFormat("MM-dd HH:mm");
    }

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * Opens a picker with only the year, month and day wheels, limited to the range from sixty
     * years before TimeUtils.now() up to now. The listener receives the chosen date, and any
     * exception thrown while showing the picker is swallowed.
     */
    public static void showDatePicker(Context context, String timeStr, DateSetListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(TimeUtils.now());
        startDate.add(Calendar.YEAR, -60);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(TimeUtils.now());
        endDate.add(Calendar.YEAR, 0);

        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                // timeStr is split on "-" and read as day, month, year: the third part is the year
                // and the second is a 1-based month, hence the −1 for Calendar's 0-based months.
                // Too few parts or a non-numeric part falls back to the fixed default date.
                String[] parts = timeStr.split("-");
                selectedDate.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
            } catch (Exception e) {
                e.printStackTrace();
                selectedDate.set(2003, 0, 1);
            }
        } else {
            selectedDate.set(2003, 0, 1);
        }

        PickerBuilder builder = new PickerBuilder(LogUtils.getActivity(context));
        PickerOptions options = builder.options;
        options.visibleWheels = new boolean[]{true, true, true, false, false, false};
        options.confirmText = context.getString(2131886376);
        options.cancelText = context.getString(2131886595);
        options.textSize = 14;
        options.titleText = "";
        options.cyclic = true;
        options.cancelable = false;
        options.textColor = Color.BLACK;
        options.confirmColor = Color.BLUE;
        options.cancelColor = Color.BLUE;
        MultiCallback layoutCallback = new MultiCallback(28);
        options.layoutRes = 2131559505;
        options.layoutCallback = layoutCallback;
        options.changeListener = null;
        options.startDate = startDate;
        options.endDate = endDate;
        options.selectedDate = selectedDate;
        options.dateSetListener = listener;
        String hourLabel = context.getString(2131886917);
        String minuteLabel = context.getString(2131887138);
        String secondLabel = context.getString(2131888713);
        // The year, month and day wheels get empty labels; the hour, minute and second labels are
        // set, but visibleWheels hides those wheels.
        options.yearLabel = "";
        options.monthLabel = "";
        options.dayLabel = "";
        options.hourLabel = hourLabel;
        options.minuteLabel = minuteLabel;
        options.secondLabel = secondLabel;
        Picker picker = builder.build();

        try {
            picker.show();
        } catch (Exception e) {
        }
    }

    public static String formatTimestamp(long timestamp) {
        dateTimeFormat.setTimeZone(TimeZone.getDefault());
        return dateTimeFormat.format(new Date(timestamp));
    }

    /**
     * Uses System.currentTimeMillis() rather than TimeUtils.now(), and formats in whatever zone
     * the shared dateFormat currently has.
     */
    public static String getToday() {
        Date d = new Date(System.currentTimeMillis());
        return dateFormat.format(d);
    }

    /** getToday under the name other callers use. */
    public static String today() {
        return getToday();
    }

    /** A time in seconds as a date ("yyyy-MM-dd") in the device zone. */
    public static String formatDate(long seconds) {
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(new Date(seconds * 1000L));
    }

    /**
     * Truncates both dates to local midnight, then divides the millisecond gap by one day. Two
     * dates on the same day give 0, and the result is negative when date2 is earlier.
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        return (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    public static String formatDuration(Context context, long duration) {
        // Each threshold is strict and each count rounds up. For example, 90000 s gives
        // 90000/86400 = 1, plus 1 for the nonzero remainder, so 2; exactly 86400 s falls to the
        // hour branch and gives 24.
        if (duration > 86400) {
            return context.getString(2131886567, (int) (duration / 86400 + ((duration % 86400 == 0) ? 0 : 1)));
        } else if (duration > 3600) {
            return context.getString(2131886920, (int) (duration / 3600 + ((duration % 3600 == 0) ? 0 : 1)));
        } else if (duration > 60) {
            return context.getString(2131887143, (int) (duration / 60 + ((duration % 60 == 0) ? 0 : 1)));
        } else {
            return context.getString(2131887141, 1);
        }
    }

    /** The time left until expireTs (epoch seconds), worded as formatDuration words a duration. */
    public static String formatExpireTime(Context context, long expireTs) {
        // An expiry that has already passed gives a negative duration, which formatDuration words
        // with the count 1.
        return formatDuration(context, expireTs - System.currentTimeMillis() / 1000L);
    }

    /**
     * time is in seconds. Above one day it gets a "ND " prefix, so 90061 becomes "1D 01:01:01";
     * exactly 86400 gets no prefix and stays "24:00:00".
     */
    public static String formatClock(long time) {
        try {
            String d = "";
            if (time > 86400) {
                d = time / 86400 + "D ";
                time = time % 86400;
            }
            String hh = twoDigitFormat.format(time / 3600) + ":";
            String mm = twoDigitFormat.format(time % 3600 / 60) + ":";
            String ss = twoDigitFormat.format(time % 3600 % 60);
            return d + hh + mm + ss;
        } catch (Exception e) {
            return "00:00:00";
        }
    }


    /**
     * timestamp is in seconds and is widened to long before the multiply. One leading zero of the
     * month is dropped, so "06/05" becomes "6/05".
     */
    public static String formatShortDate(int timestamp) {
        String dateStr = shortDateFormat.format(new Date(timestamp * 1000L));
        return dateStr.startsWith("0") ? dateStr.substring(1) : dateStr;
    }

    /**
     * isToday creates these on its first call and then reuses them, so every call changes the same
     * two instances.
     */
    public static Calendar cachedCalendar;
    public static Calendar todayCalendar;

    /**
     * True when timestamp and TimeUtils.now() have the same year, month and day in the zone the
     * calendars were created with.
     */
    public static boolean isToday(long timestamp) {
        if (null == cachedCalendar) {
            cachedCalendar = Calendar.getInstance();
        }
        if (null == todayCalendar) {
            todayCalendar = Calendar.getInstance();
        }

        cachedCalendar.setTimeInMillis(timestamp);
        todayCalendar.setTimeInMillis(TimeUtils.now());

        return (cachedCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)
                && cachedCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH)
                && cachedCalendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH));
    }
}
