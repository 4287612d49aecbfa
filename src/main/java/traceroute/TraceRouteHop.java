/*
 * Hop result whose toString adds hop, route_ip, delay and is_final_route fields to the JSON object
 * obtained from the superclass.
 */
package traceroute;

import androidx.appcompat.app.y_2;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRouteHop extends y_2 {
    public int hop;
    public String routeIp;
    public float delay;
    public boolean isFinalRoute;

    @Override
    public final String toString() {
        JSONObject json = super.j();
        try {
            json.put("hop", hop);
            json.put("route_ip", routeIp);
            // Delay is written as a string with two decimals in Locale.US, so 12.3 becomes "12.30"
            // whatever the device locale.
            json.put("delay", String.format(Locale.US, "%.2f", delay));
            json.put("is_final_route", isFinalRoute);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public TraceRouteHop(String host) {
        super(host);
    }
}
