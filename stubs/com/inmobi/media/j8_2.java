// Stand-in for an internal class of the InMobi ads SDK under the name the app's merged
// dispatchers call; the ad engine is not rebuilt, so its posted steps do nothing here.
package com.inmobi.media;

public class j8_2 {
    public static void a(Object owner, j8_2 source) {
    }

    public static void a(j8_2 source, int index, android.view.ViewGroup view, android.view.ViewGroup parent, f8_2 size) {
    }
}
