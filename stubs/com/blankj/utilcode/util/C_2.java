// Alias: utilcode's Utils.OnAppStatusChangedListener under the name the code calls: d(activity) when the app comes
// to the foreground, c() when it goes to the background. D_2 hands utilcode's events on to it.
package com.blankj.utilcode.util;

import android.app.Activity;

public interface C_2 {
    void c();

    void d(Activity activity);
}
