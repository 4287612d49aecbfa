// Stand-in for DRouter's interceptor runner (package-private in the library): runs a request
// through a queue of interceptors one at a time. Each interceptor answers through the request's
// chain (h_2.z()): continuing runs the next one, and once the queue is empty the callback's a()
// lets the request go on; an interrupt stops the request there (the callback's m()).
package routing;

import com.didi.drouter.router.IRouterInterceptor;
import com.didi.drouter.router.d_2;
import com.didi.drouter.router.e_2;
import com.didi.drouter.router.h_2;

import java.util.Queue;

public final class InterceptorDispatcher {
    private InterceptorDispatcher() {
    }

    public static void dispatch(final Queue<?> queue, final h_2 request, final d_2 callback) {
        Object next = queue.poll();
        if (next == null) {
            callback.a();
            return;
        }
        request.setChain(new IRouterInterceptor.IInterceptor() {
            @Override
            public void onContinue() {
                dispatch(queue, request, callback);
            }

            @Override
            public void onInterrupt() {
                callback.m();
            }
        });
        if (next instanceof e_2) {
            ((e_2) next).a(request);
        } else {
            ((IRouterInterceptor) next).handle(request.request);
        }
    }
}
