/*
 * Runs block on Dispatchers.Main with the receiver as its argument.
 */
package com.sylabex.ofo.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <reified T : Any> T.withMain(crossinline block: (T) -> Unit) = withContext(Dispatchers.Main) {
    block.invoke(this@withMain)
}
