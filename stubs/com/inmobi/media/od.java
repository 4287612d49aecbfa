// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatcher
// calls; e(context) is the SDK's start-up step, with nothing to do without the ad SDK.
package com.inmobi.media;

import android.content.Context;

public final class od {
    private od() {
    }

    public static void e(Context context) {
    }
}
