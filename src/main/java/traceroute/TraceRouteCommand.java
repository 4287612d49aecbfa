/*
 * Turns the text output of one ping-style probe into a TraceRouteHop. It first looks for an IPv4
 * address after "From ". Failing that, it takes the address between "from " and ": icmp_seq=1
 * ttl=", and only this second form yields a delay, read from "time=". Empty output becomes a
 * network error and unmatched output a failure; both keep the route "*" and delay 0.
 */
package traceroute;

import android.text.TextUtils;

import com.tencent.qcloud.network.sonar.command.CommandStatus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TraceRouteCommand extends com.tencent.qcloud.network.sonar.command.a {
    public final String host;
    public final int maxHops;
    public final int count;

    public TraceRouteCommand(String host, int maxHops, int count) {
        this.host = host;
        this.maxHops = maxHops;
        this.count = count;
    }

    public final TraceRouteHop parseOutput(String output) {
        TraceRouteHop hop = new TraceRouteHop(host);
        // The hop number is taken from maxHops, not from anything in the output.
        hop.hop = maxHops;
        hop.routeIp = "*";
        // Until an address is parsed, the hop counts as final only when the host itself is "*".
        hop.isFinalRoute = TextUtils.equals(host, "*");
        hop.delay = 0;
        if (TextUtils.isEmpty(output)) {
            hop.a = CommandStatus.CMD_STATUS_NETWORK_ERROR;
            hop.delay = 0;
        } else {
            Matcher matcher = Pattern.compile("(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}").matcher(output);
            if (matcher.find()) {
                String routeIp = matcher.group();
                int index = routeIp.indexOf('(');
                if (index >= 0) {
                    routeIp = routeIp.substring(index + 1);
                }

                hop.routeIp = routeIp;
                hop.isFinalRoute = TextUtils.equals((String) hop.b, routeIp);
                hop.a = CommandStatus.CMD_STATUS_SUCCESSFUL;
            } else {
                Pattern pt = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)");
                matcher = pt.matcher(output);
                if (matcher.find()) {
                    hop.routeIp = matcher.group();
                    hop.isFinalRoute = TextUtils.equals((String) hop.b, hop.routeIp);
                    hop.a = CommandStatus.CMD_STATUS_SUCCESSFUL;
                    pt = Pattern.compile("(?<=time=).*?ms");
                    matcher = pt.matcher(output);
                    String durationStr;
                    if (matcher.find()) {
                        durationStr = matcher.group();
                        if (!TextUtils.isEmpty(durationStr)) {
                            durationStr = durationStr.replace(" ms", "");
                        }
                    } else durationStr = "0";
                    hop.delay = Float.parseFloat(durationStr.trim());
                } else {
                    hop.a = CommandStatus.CMD_STATUS_FAILED;
                    hop.delay = 0;
                }
            }
        }
        return hop;
    }
}
