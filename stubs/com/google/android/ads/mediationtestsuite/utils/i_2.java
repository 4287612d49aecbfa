// Stand-in: the ad mediation test suite's shared state (the suite is a debug tool that is not
// rebuilt): g whether the user has acknowledged the suite's notice, c the screens registered for
// data changes while they are shown.
package com.google.android.ads.mediationtestsuite.utils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class i_2 {
    public static Boolean g;
    public static final Set<Object> c = new CopyOnWriteArraySet<>();

    private i_2() {
    }
}
