package com.sylabex.ofo.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** RequestHelper under the name some callers give it. */
typealias ApiClient = RequestHelper

/**
 * Runs the request in the owner's lifecycle scope; the callbacks are dropped once the owner is
 * destroyed.
 */
fun <T> LifecycleOwner.launchRequest(
    block: suspend () -> IResult<T>,
    success: (T) -> Unit,
    error: ((LitNetError) -> Unit)? = null
) {
    RequestHelper.safeRequest(lifecycleScope, this, block, { success(it as T) }, error)
}

/** The shared Retrofit, as files importing com.sylabex.ofo.network.api read it. */
val api: retrofit2.Retrofit get() = RequestHelper.api

/** RequestHelper.toErrorPair as an extension of the failure. */
fun Throwable.toErrorPair(): Pair<Int, String?> = RequestHelper.toErrorPair(this)
