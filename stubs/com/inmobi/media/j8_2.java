// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatchers
// call; its steps have nothing to do without the ad SDK.
package com.inmobi.media;

public class j8_2 {
    public static void a(Object target, Object arg) {
    }

    public static void a(Object target, int index, Object view, Object parent, Object size) {
    }
}
