// Alias: utilcode's Utils.ActivityLifecycleCallbacks under the name the code calls; c(activity) is its
// onActivityResumed. Register with ActivityUtils.addActivityLifecycleCallbacks.
package com.blankj.utilcode.util;

import android.app.Activity;

public abstract class A_2 extends Utils.ActivityLifecycleCallbacks {
    public void c(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c(activity);
    }
}
