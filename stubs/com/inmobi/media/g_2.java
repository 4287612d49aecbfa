// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatcher
// hands to a1_2.b; no member of it is called.
package com.inmobi.media;

public class g_2 {
}
