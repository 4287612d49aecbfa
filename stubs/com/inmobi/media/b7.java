// Stand-in for an internal class of the InMobi ads SDK under the name the app's merged
// dispatchers call; the ad engine is not rebuilt, so its posted steps do nothing here.
package com.inmobi.media;

public class b7 {
    public static void a(b7 owner, android.content.Context context, String accessKey, u6_2 appId) {
    }
}
