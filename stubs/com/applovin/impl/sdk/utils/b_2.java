// Stand-in for the AppLovin SDK's activity-lifecycle helper under the short name the code uses:
// a is the callback it hands a newly created activity to.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public class b_2 {
    public interface a {
        void onActivityCreated(Activity activity);
    }
}
