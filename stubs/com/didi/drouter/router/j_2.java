// Alias: DRouter's result bookkeeping (ResultAgent) under the name the code calls: c ends a
// request with the given state ("complete", "not_found", "stop_by_interceptor", ...), which
// answers the request's callback once all its branches have ended. An instance is one result's
// agent: its primary request (c) and the lifecycle observer that ends the request when its
// lifecycle owner goes away (d; the library's own ResultAgent keeps that observer for requests it
// runs, so here it stays null unless code sets one). e holds the results by request number.
package com.didi.drouter.router;

import androidx.lifecycle.LifecycleObserver;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class j_2 {
    public static final Map<String, i_2> e = new ConcurrentHashMap<>();

    public final h_2 c;
    public LifecycleObserver d;

    public j_2(h_2 primaryRequest) {
        this.c = primaryRequest;
    }

    public static void c(h_2 request, String reason) {
        ResultAgent.release(request.request, reason);
    }
}
