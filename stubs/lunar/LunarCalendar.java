// Stand-in for the date picker library's lunar calendar helper (the library isn't served here).
// The lunar months and their lengths come from the platform's Chinese calendar (android.icu);
// years are the Gregorian years in which the lunar year begins.
package lunar;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;

public final class LunarCalendar {
    /** Lunar years count from 2637 BC in the Chinese calendar's extended years. */
    private static final int EPOCH_OFFSET = 2637;

    private static final String[] MONTH_NAMES = {
            "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private LunarCalendar() {
    }

    /**
     * The months of the lunar year in order: [month number, leap flag (1 or 0), days]; a leap
     * month follows the regular month of the same number.
     */
    private static ArrayList<int[]> monthsOf(int year) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
        calendar.set(ChineseCalendar.MONTH, 0);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        ArrayList<int[]> months = new ArrayList<>();
        while (calendar.get(ChineseCalendar.EXTENDED_YEAR) == year + EPOCH_OFFSET && months.size() < 13) {
            months.add(new int[]{
                    calendar.get(ChineseCalendar.MONTH) + 1,
                    calendar.get(ChineseCalendar.IS_LEAP_MONTH),
                    calendar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)});
            calendar.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    /** The number of the month a leap month follows this year, or 0 when the year has none. */
    public static int getLeapMonth(int year) {
        for (int[] month : monthsOf(year)) {
            if (month[1] == 1) {
                return month[0];
            }
        }
        return 0;
    }

    /** The length of this year's leap month, or 0 when the year has none. */
    public static int getLeapMonthDays(int year) {
        for (int[] month : monthsOf(year)) {
            if (month[1] == 1) {
                return month[2];
            }
        }
        return 0;
    }

    /** The length (29 or 30) of the regular month 1..12 of the year. */
    public static int getMonthDays(int year, int month) {
        for (int[] entry : monthsOf(year)) {
            if (entry[0] == month && entry[1] == 0) {
                return entry[2];
            }
        }
        throw new IllegalArgumentException("No lunar month " + month + " in " + year);
    }

    /** The month names of the year in order, a leap month named after the month it follows. */
    public static ArrayList<String> getMonths(int year) {
        ArrayList<String> names = new ArrayList<>();
        for (int[] month : monthsOf(year)) {
            String name = MONTH_NAMES[month[0] - 1];
            names.add(month[1] == 1 ? "闰" + name : name);
        }
        return names;
    }

    /** The day names of a month of the given length: 初一 ... 初十, 十一 ... 二十, 廿一 ... 三十. */
    public static ArrayList<String> getDays(int count) {
        ArrayList<String> names = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            if (day == 20) {
                names.add("二十");
            } else if (day == 30) {
                names.add("三十");
            } else {
                names.add(DAY_TENS[(day - 1) / 10] + DAY_UNITS[(day - 1) % 10]);
            }
        }
        return names;
    }
}
