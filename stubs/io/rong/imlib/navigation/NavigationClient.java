// Replacement for RongCloud IM's NavigationClient: keeps the last navigation file key it was told of.
package io.rong.imlib.navigation;

import java.util.HashMap;
import java.util.Map;

public class NavigationClient {
    private final Map<String, String> fileSetKeys = new HashMap<>();

    public static void b(NavigationClient client, String notifyId, String fileSetKey) {
        if (client == null) return;
        synchronized (client.fileSetKeys) {
            client.fileSetKeys.put(notifyId, fileSetKey);
        }
    }
}
