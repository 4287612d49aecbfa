/*
 * Rewrites each outgoing request's URL by adding every pair from AppHelper.buildCommonParams as a
 * query parameter, then passes the rebuilt request down the chain with its method, headers and
 * body kept.
 */
package network

import app.context.AppHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val original: Request = chain.request()
        val custom = original.newBuilder()
        val newHeaders = original.url.newBuilder()
        val newUrl = newHeaders.apply {
            val commParms = AppHelper.buildCommonParams()
            // addQueryParameter appends rather than replaces, so a key already in the URL ends up
            // twice, e.g. ?source=a&source=b.
            commParms.forEach {(k , v) ->
                addQueryParameter(k, v)
            }
        }.build()

        custom.url(newUrl)

        return chain.proceed(custom.build())
    }
}
