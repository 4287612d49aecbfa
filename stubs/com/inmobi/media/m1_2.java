// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatchers
// call; its steps have nothing to do without the ad SDK.
package com.inmobi.media;

public class m1_2 {
    public static void a(Object target, Object arg, Object value) {
    }
}
