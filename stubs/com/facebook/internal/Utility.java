// Stand-in for the Facebook SDK's utility: the app's display name.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class Utility {
    private Utility() {
    }

    /** The app's label: its string resource when it has one, else the non-localised label. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        int labelRes = info.labelRes;
        return labelRes == 0 ? String.valueOf(info.nonLocalizedLabel) : context.getString(labelRes);
    }
}
