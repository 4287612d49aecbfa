// Replacement for RongCloud IM kit's RongDateUtils: the short time label of a conversation row.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

public class RongDateUtils {
    /** Time of day for today, "Yesterday" for yesterday, else the date. */
    public static String getConversationFormatDate(long time, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) {
            return DateFormat.getTimeFormat(context).format(then.getTime());
        }
        if (sameYear && dayDiff == 1) {
            return "Yesterday";
        }
        return DateFormat.getDateFormat(context).format(then.getTime());
    }
}
