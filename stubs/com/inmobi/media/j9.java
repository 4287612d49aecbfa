// Stand-in for one of InMobi's ad views under the short name the app's merged dispatchers pass
// around; it shows nothing without the ad SDK.
package com.inmobi.media;

import android.content.Context;
import android.widget.FrameLayout;

public class j9 extends FrameLayout {
    public j9(Context context) {
        super(context);
    }
}
