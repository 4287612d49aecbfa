// ThinkingData's crash-report job under the short name the code uses: each SDK instance it is
// handed to tracks the crash read from a crash log file as its app-crash event; the file is then
// removed so the crash is reported once.
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class B_2 implements d_2 {
    private final String content;
    private final File file;
    private final int kind;

    public B_2(String content, File file, int kind) {
        this.content = content;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void M(ThinkingAnalyticsSDK sdk) {
        if (content == null || content.isEmpty()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("#app_crashed_reason", content);
        } catch (JSONException ignored) {
            // A string value always fits.
        }
        sdk.track("ta_app_crash", properties);
        if (file != null) {
            file.delete();
        }
    }
}
