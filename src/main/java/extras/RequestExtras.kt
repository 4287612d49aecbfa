package extras

import com.didi.drouter.router.h_2

/**
 * Reads the extras of a route request for the route filters.
 */
object RequestExtras {
    /** The string extra [key], or "" when the request doesn't carry it. */
    @JvmStatic
    fun getString(request: h_2, key: String): String = request.r(key) ?: ""
}
