package com.airbnb.lottie

import config.ConfigCache
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Background calls picked by [kind]. Kind 5 writes a fetched Remote Config ([second]) to the
 * config cache's store ([first]) and answers with it.
 */
class BackgroundCall(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            5 -> return (first as ConfigCache).write(second as JSONObject?)
        }
        throw IllegalStateException("BackgroundCall: no call of kind $kind")
    }
}
