// Alias: DRouter's result bookkeeping (ResultAgent) under the name the code calls: c ends a
// request with the given state ("complete", "not_found", "stop_by_interceptor", ...), which
// answers the request's callback once all its branches have ended.
package com.didi.drouter.router;

public final class j_2 {
    private j_2() {
    }

    public static void c(h_2 request, String reason) {
        ResultAgent.release(request.request, reason);
    }
}
