// The date picker library's lunar tables (the library isn't served here), built from the
// platform's Chinese calendar for the lunar years 1900..2099 instead of being copied.
// lunarInfo[year - 1900]: bits 0-4 the solar day and bits 5-6 the solar month (1 or 2) of the
// lunar new year; bits 19 down to 7 the year's months in order, leap month included, 1 for a
// 30-day month and 0 for 29 days; bits 20-23 the month a leap month follows (0: none).
// solarInfo[m]: the days of a common solar year up to the end of month m.
package lunar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class LunarTables {
    public static final int FIRST_YEAR = 1900;
    public static final int LAST_YEAR = 2099;

    public static final int[] solarInfo = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    public static final int[] lunarInfo = build();

    private LunarTables() {
    }

    private static int[] build() {
        int[] table = new int[LAST_YEAR - FIRST_YEAR + 1];
        TimeZone utc = TimeZone.getTimeZone("UTC");
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("UTC"));
            lunar.clear();
            lunar.set(ChineseCalendar.EXTENDED_YEAR, year + 2637);
            lunar.set(ChineseCalendar.MONTH, 0);
            lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
            GregorianCalendar solar = new GregorianCalendar(utc);
            solar.setTimeInMillis(lunar.getTimeInMillis());
            int info = solar.get(Calendar.DAY_OF_MONTH) | ((solar.get(Calendar.MONTH) + 1) << 5);
            int position = 0;
            while (lunar.get(ChineseCalendar.EXTENDED_YEAR) == year + 2637 && position < 13) {
                if (lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) == 30) {
                    info |= 0x80000 >> position;
                }
                if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                    info |= (lunar.get(ChineseCalendar.MONTH) + 1) << 20;
                }
                position++;
                lunar.add(ChineseCalendar.MONTH, 1);
            }
            table[year - FIRST_YEAR] = info;
        }
        return table;
    }
}
