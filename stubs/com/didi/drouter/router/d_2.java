// Alias: DRouter's interceptor callback (IRouterInterceptor.IInterceptor) under the name the code
// implements: a() lets the request go on, m() stops it; o() (cancel) stops it as well.
package com.didi.drouter.router;

public interface d_2 extends IRouterInterceptor.IInterceptor {
    void a();

    void m();

    default void o() {
        m();
    }

    @Override
    default void onContinue() {
        a();
    }

    @Override
    default void onInterrupt() {
        m();
    }
}
