package com.sylabex.ofo.vm

import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.CoroutineScope

/** LitViewModel under the name some view models extend. */
typealias BaseViewModel = LitViewModel

/** Sends a request whose result is not needed; a failure reaches the shared error event. */
fun <T> LitViewModel.launchRequest(block: suspend () -> IResult<T>): CoroutineScope =
    requestSingle(null, block, null)
