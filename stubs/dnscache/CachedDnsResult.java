// Stand-in: a DNS query result read back from a DNS cache. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package dnscache;

public class CachedDnsResult {
}
