// Stand-in for the Facebook SDK's settings: whether app events are logged automatically, from the
// manifest's com.facebook.sdk.AutoLogAppEventsEnabled (on unless set false) or a later call; the app
// id from the manifest (getApplicationId), the SDK's background executor (getExecutor) and three
// switches the SDK's features turn on.
package com.facebook;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    public static volatile boolean hasCustomTabsPrefetching;
    public static volatile boolean ignoreAppSwitchToLoggedOut;
    public static volatile boolean bypassAppSwitch;

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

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

    /** The Facebook app id the manifest names (meta-data com.facebook.sdk.ApplicationId), or "". */
    public static String getApplicationId() {
        android.app.Application app = com.blankj.utilcode.util.Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object id = metaData == null ? null : metaData.get("com.facebook.sdk.ApplicationId");
            return id == null ? "" : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The executor the SDK runs its background work on. */
    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
