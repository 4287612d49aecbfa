// Stand-in for InMobi's InMobiAudio: an audio ad placement; a(...) is the SDK's internal step the app's merged dispatcher calls, with nothing to do without an ad.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
