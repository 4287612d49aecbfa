/*
 * Runs block on the IO dispatcher and returns its possibly null result.
 */
package com.sylabex.ofo.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <reified T : Any> withIO(noinline block: suspend () -> T?): T? =
    withContext(Dispatchers.IO) {
        block.invoke()
    }
