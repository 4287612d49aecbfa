// Stand-in for one of the ad SDK's bundled player's bundleable values under the short name the code
// calls: b(bundle) restores it, keeping the bundle it came from (no player runs here).
package com.applovin.exoplayer2.j;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class i_2 implements g_2 {
    public final Bundle bundle;

    public i_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static i_2 b(Bundle bundle) {
        return new i_2(bundle);
    }
}
