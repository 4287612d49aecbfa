// Stand-in for QCloud network sonar's probe result base, under the short name the code uses: the probed
// host (b), the command's outcome (a), and the JSON a result's toString starts from.
package androidx.appcompat.app;

import com.tencent.qcloud.network.sonar.command.CommandStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class y_2 {
    public CommandStatus a;
    public Object b;

    public y_2(String host) {
        this.b = host;
    }

    public JSONObject j() {
        JSONObject json = new JSONObject();
        try {
            json.put("target", b);
            json.put("status", a == null ? null : a.name());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
