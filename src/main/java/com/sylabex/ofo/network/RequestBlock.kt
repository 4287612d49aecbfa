/*
 * Runs block with this scope as receiver, without switching dispatcher or catching errors.
 */
package com.sylabex.ofo.network

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.request(noinline block: suspend CoroutineScope.() -> Unit) = block()
