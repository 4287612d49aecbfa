// Alias: utilcode's activity-lifecycle tracker (UtilsActivityLifecycleImpl.INSTANCE) under the names the code calls:
// i the instance, c() the live activities, d the app-status listeners, h whether the app is in the background.
// It listens through AppUtils.registerAppStatusChangedListener and hands each change on to the listeners in d.
package com.blankj.utilcode.util;

import android.app.Activity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class D_2 implements Utils.OnAppStatusChangedListener {
    public static final D_2 i = new D_2();

    public final List<C_2> d = new CopyOnWriteArrayList<>();
    public volatile boolean h = false;

    private D_2() {
        AppUtils.registerAppStatusChangedListener(this);
    }

    public List<Activity> c() {
        return ActivityUtils.getActivityList();
    }

    @Override
    public void onForeground(Activity activity) {
        h = false;
        for (C_2 listener : d) {
            listener.d(activity);
        }
    }

    @Override
    public void onBackground(Activity activity) {
        h = true;
        for (C_2 listener : d) {
            listener.c();
        }
    }
}
