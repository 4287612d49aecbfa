// Stand-in for an internal class of the InMobi ads SDK under the name the app's merged
// dispatchers call; the ad engine is not rebuilt, so its posted steps do nothing here.
package com.inmobi.media;

public class o2 {
    public static final class b_2 {
        public static void a(java.util.List<?> items) {
        }
    }
}
