// Alias: DRouter.build under the names the code calls.
package app.router;

import com.didi.drouter.router.IRouterInterceptor;
import com.didi.drouter.router.d_2;
import com.didi.drouter.router.h_2;

import java.util.Queue;

public final class Router2 {
    private Router2() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }

    /**
     * Runs the request through the interceptors left in [queue], one after another: each gets the
     * request with a step callback whose a() goes on with the next interceptor and whose m() stops
     * the request ([callback].m()). With none left, [callback].a() lets the request go on.
     */
    public static void proceed(final Queue queue, final h_2 request, final d_2 callback) {
        Object next = queue.poll();
        if (next == null) {
            callback.a();
            return;
        }
        request.setInterceptor(new d_2() {
            @Override
            public void a() {
                proceed(queue, request, callback);
            }

            @Override
            public void m() {
                callback.m();
            }
        });
        ((IRouterInterceptor) next).handle(request.request);
    }
}
