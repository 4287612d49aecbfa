// Stand-in for ThinkingData's ThinkingAnalyticsSDK: no collection server; the distinct id is made once per install, the account id is kept, tracked events and user properties stay in memory.
package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new ConcurrentHashMap<>();

    private final String appId;
    private final String distinctId;
    private volatile String accountId;
    private final JSONObject userProperties = new JSONObject();
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

    private ThinkingAnalyticsSDK(Context context, String appId) {
        this.appId = appId;
        SharedPreferences prefs = context.getSharedPreferences("com.thinkingdata.analyse_" + appId, Context.MODE_PRIVATE);
        String id = prefs.getString("distinctId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("distinctId", id).apply();
        }
        distinctId = id;
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return INSTANCES.computeIfAbsent(appId, k -> new ThinkingAnalyticsSDK(context, appId));
    }

    public static void allInstances(d_2 processor) {
        for (ThinkingAnalyticsSDK sdk : INSTANCES.values()) {
            processor.M(sdk);
        }
    }

    /** The app id (token) this instance was made for. */
    public String getToken() {
        return appId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        this.accountId = null;
    }

    public void user_set(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (userProperties) {
            for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    userProperties.put(key, properties.get(key));
                } catch (org.json.JSONException ignored) {
                    // keys come from properties itself
                }
            }
        }
    }

    /** Records the event with the ids it is tracked under. */
    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("#event_name", eventName);
            event.put("#distinct_id", distinctId);
            event.put("#account_id", accountId);
            JSONObject merged = new JSONObject();
            synchronized (superProperties) {
                for (java.util.Iterator<String> it = superProperties.keys(); it.hasNext(); ) {
                    String key = it.next();
                    merged.put(key, superProperties.get(key));
                }
            }
            if (properties != null) {
                for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
                    String key = it.next();
                    merged.put(key, properties.get(key));
                }
            }
            event.put("properties", merged);
        } catch (org.json.JSONException ignored) {
            // the keys are fixed strings
        }
        track(event);
    }

    void track(JSONObject event) {
        events.add(event);
    }

    /** Adds the properties to the super properties, which every tracked event then carries. */
    public void setSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    superProperties.put(key, properties.get(key));
                } catch (org.json.JSONException ignored) {
                    // keys come from properties itself
                }
            }
        }
    }

    /** A copy of the super properties. */
    public JSONObject getSuperProperties() {
        synchronized (superProperties) {
            try {
                return new JSONObject(superProperties.toString());
            } catch (org.json.JSONException e) {
                return new JSONObject();
            }
        }
    }

    /** Sends the recorded events; with no collection server here, they are dropped. */
    public void flush() {
        events.clear();
    }
}
