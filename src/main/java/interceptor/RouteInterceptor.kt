package interceptor

import com.didi.drouter.router.h_2

/** Looks at a route request before it is started; true means it handled the request itself. */
interface RouteInterceptor {
    fun intercept(request: h_2): Boolean
}
