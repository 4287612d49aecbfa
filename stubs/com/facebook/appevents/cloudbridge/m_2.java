// Stand-in for the Facebook SDK's conversions-API sender under the short name the code calls:
// a(request) sends one prepared Graph request (answered by the Graph stand-in).
package com.facebook.appevents.cloudbridge;

import app.callback.FacebookGraphRequest;

public final class m_2 {
    private m_2() {
    }

    public static void a(FacebookGraphRequest request) {
        request.executeAsync();
    }
}
