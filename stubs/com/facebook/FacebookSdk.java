// Stand-in for the Facebook SDK's settings: whether app events are logged automatically, from the
// manifest's com.facebook.sdk.AutoLogAppEventsEnabled (on unless set false) or a later call.
package com.facebook;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    private static Boolean autoLogAppEventsEnabled;

    private FacebookSdk() {
    }

    public static synchronized boolean getAutoLogAppEventsEnabled() {
        if (autoLogAppEventsEnabled == null) {
            boolean enabled = true;
            try {
                Application app = com.blankj.utilcode.util.Utils.getApp();
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.containsKey("com.facebook.sdk.AutoLogAppEventsEnabled")) {
                    enabled = metaData.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true);
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // No manifest to read: the default stays.
            }
            autoLogAppEventsEnabled = enabled;
        }
        return autoLogAppEventsEnabled;
    }

    /** The application the SDK works for. */
    public static android.content.Context getApplicationContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static synchronized void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
