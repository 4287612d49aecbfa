package extras

import com.didi.drouter.router.h_2
import deeplink.params.QueryParams

/**
 * Reads the extras of a route request for the route filters.
 */
object RequestExtras {
    /** The string extra [key] (or the link's query parameter of that name), or "" when the request carries neither. */
    @JvmStatic
    fun getString(request: h_2, key: String): String = QueryParams.getQueryParam(request, key)
}
