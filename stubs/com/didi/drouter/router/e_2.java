// Alias: DRouter's IRouterInterceptor under the name the code implements; a(request) receives the
// request in the wrapper the code reads (h_2), and handle hands each real request on to it.
package com.didi.drouter.router;

public interface e_2 extends IRouterInterceptor {
    void a(h_2 request);

    @Override
    default void handle(Request request) {
        a(new h_2(request));
    }
}
