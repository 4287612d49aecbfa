/*
 * Looks up a value by key, first through r, then through getQueryParameter on d, and returns an
 * empty string when both give null.
 */
package deeplink.params

import com.didi.drouter.router.h_2

object QueryParams {
    @JvmField
    val registeredKeys = LinkedHashSet<Any>()

    @JvmStatic
    fun getQueryParam(request: h_2, key: String): String {
        return request.r(key) ?: request.d.getQueryParameter(key) ?: ""
    }
}
