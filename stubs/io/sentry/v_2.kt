// Sentry's directory processor (package-private in the library) under the short name the code's
// merged dispatcher reads: the scopes (a_4), logger (b), flush timeout (c, ms) and the set of paths
// already handed on (d); c(file, hint) sends one cached file, e(name) says whether a file name is
// one to send.
package io.sentry

import java.io.File
import java.util.Collections

abstract class v_2(
    @JvmField val a_4: IScopes,
    @JvmField val b: ILogger,
    @JvmField val c: Long,
) {
    @JvmField
    val d: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    abstract fun c(file: File, hint: Hint)

    abstract fun e(fileName: String): Boolean
}

/** The scopes' rate limiter (null while no transport is set up). */
fun IScopes.k(): io.sentry.transport.RateLimiter? = rateLimiter
