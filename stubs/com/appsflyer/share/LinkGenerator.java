// Stand-in for AppsFlyer's LinkGenerator: builds an invite link request; there is no OneLink server, so generateLink reports an error.
package com.appsflyer.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LinkGenerator {
    private final Map<String, String> parameters = new HashMap<>();
    private String campaign;

    LinkGenerator() {
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    /**
     * Unlike AppsFlyer, which asks its OneLink service for a link, this stub always posts
     * onResponseError on the main thread.
     */
    public void generateLink(Context context, final ResponseListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResponseError("OneLink server is not reachable"));
        }
    }

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
