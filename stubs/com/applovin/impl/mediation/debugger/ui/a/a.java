// Stand-in for the AppLovin mediation debugger's ad-unit screen under the short name the code's
// merged listeners call. No ad SDK or debugger runs here: a (a tap on a row), c (the screen's
// dialog shown) and d (the detail screen created) have nothing to show.
package com.applovin.impl.mediation.debugger.ui.a;

import android.content.DialogInterface;
import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class a {
    public static void a(a screen, o_2 sdk, com.applovin.impl.mediation.debugger.b.a.a adUnit,
            com.applovin.impl.mediation.debugger.b.a.b_2 network,
            com.applovin.impl.mediation.debugger.ui.d.a item, c_2 cell) {
    }

    public static void c(a screen, DialogInterface dialog) {
    }

    public static void d(c_2 cell, com.applovin.impl.mediation.debugger.b.a.a adUnit,
            com.applovin.impl.mediation.debugger.b.a.b_2 network, o_2 sdk,
            MaxDebuggerAdUnitDetailActivity activity) {
    }
}
