// Stand-in for ThinkingData's TDWebAppInterface: events sent from a web page are tracked by the given SDK instance.
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

public class TDWebAppInterface {
    public void trackFromH5(String event, ThinkingAnalyticsSDK sdk) {
        try {
            sdk.track(new JSONObject(event));
        } catch (JSONException e) {
            cn.thinkingdata.android.utils.TDLog.e("ThinkingAnalytics.TDWebAppInterface", "Unexpected H5 event: " + e.getMessage());
        }
    }
}
