// Stand-in for AppsFlyer's ShareInviteHelper: invite links (which can't be made here) and invite events (logged as "af_invite").
package com.appsflyer.share;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class ShareInviteHelper {
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator();
    }

    public static void logInvite(Context context, String channel, Map<String, String> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        values.put("af_channel", channel);
        AppsFlyerLib.getInstance().logEvent(context, "af_invite", values);
    }
}
