// Stand-in for InMobi's InMobiInterstitial: no ad server here; every load reports "no fill" to the listener on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

/**
 * Any load, with or without a response, posts a NO_FILL failure to the listener on the main
 * looper, unlike the SDK, which requests an ad.
 */
public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private Map<String, String> extras;
    private String keywords;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void load() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL)));
        }
    }

    public void load(byte[] response) {
        load();
    }
}
