// Stand-in for an internal class of the InMobi ads SDK under the name the app's merged
// dispatchers call; the ad engine is not rebuilt, so its posted steps do nothing here.
package com.inmobi.media;

public class xd {
    public static void b(e_2 owner, com.inmobi.commons.core.configs.AdConfig config, yd listener, e5_2 value) {
    }
}
