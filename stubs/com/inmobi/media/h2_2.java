// Stand-in for an internal class of the InMobi ads SDK under the name the app's merged
// dispatchers call; the ad engine is not rebuilt, so its posted steps do nothing here.
package com.inmobi.media;

public class h2_2 {
    public static final class b_2 {
        public static final b_2 a = new b_2();

        public void a(android.webkit.WebView webView) {
        }
    }
}
