// Sentry's file I/O step (FileIOSpanManager.FileIOCallable) under the short name the code
// implements: call() does one read or write and answers with its result.
package io.sentry.instrumentation.file

import java.io.IOException

fun interface a {
    @Throws(IOException::class)
    fun call(): Any?
}
