// Stand-in for InMobi's InMobiBanner: no ad server here; the view stays empty and every load reports "no fill" to the listener on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;
    private Map<String, String> extras;
    private String keywords;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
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
