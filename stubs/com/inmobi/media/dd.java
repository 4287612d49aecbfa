// Stand-in for a piece of InMobi's ad runtime under the short name the app's merged dispatcher
// calls; a(...) takes the SDK's event parameters, with nothing to send without an ad.
package com.inmobi.media;

import java.util.Map;

public final class dd {
    private dd() {
    }

    public static void a(Map<?, ?> params) {
    }
}
