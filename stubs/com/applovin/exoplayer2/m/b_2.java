// Stand-in for one of the ad SDK's bundled player's bundleable values under the short name the code
// calls: b(bundle) restores it, keeping the bundle it came from (no player runs here).
package com.applovin.exoplayer2.m;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class b_2 implements g_2 {
    public final Bundle bundle;

    public b_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static b_2 b(Bundle bundle) {
        return new b_2(bundle);
    }
}
