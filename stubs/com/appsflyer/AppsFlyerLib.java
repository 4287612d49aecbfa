// Stand-in for AppsFlyer's AppsFlyerLib: no attribution server; events are kept in memory and the device's AppsFlyer id is made once and kept in preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer-data";
    private static final String KEY_UID = "uid";

    private static final String KEY_LAUNCHED = "launched";

    private AppsFlyerConversionListener conversionListener;

    private final List<Map.Entry<String, Map<String, Object>>> events = Collections.synchronizedList(new ArrayList<>());

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues == null ? new HashMap<>() : new HashMap<>(eventValues);
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, values));
    }

    /** Events logged so far as (name, values), oldest first. */
    public List<Map.Entry<String, Map<String, Object>>> loggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Like the SDK's: the install time in ms, a dash, and a random number; made once per install. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }

    /** Keeps the listener that start() reports the install's attribution to. */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    /**
     * With no attribution server every install is organic: the listener gets af_status "Organic", with
     * is_first_launch true on the install's first start only.
     */
    public void start(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean(KEY_LAUNCHED, false);
        if (first) {
            prefs.edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", first);
            listener.onConversionDataSuccess(data);
        }
    }
}
