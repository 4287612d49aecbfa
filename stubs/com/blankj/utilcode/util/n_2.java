// Alias: utilcode's NotificationUtils.ChannelConfig under the short name the code uses; b is the
// app's default channel (named after the package, default importance), as DEFAULT_CHANNEL_CONFIG.
package com.blankj.utilcode.util;

import android.app.NotificationManager;

public class n_2 extends NotificationUtils.ChannelConfig {
    public static final n_2 b = new n_2(Utils.getApp().getPackageName(), Utils.getApp().getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);

    public n_2(String id, CharSequence name, int importance) {
        super(id, name, importance);
    }
}
