/*
 * Runs an IResult call on the IO dispatcher, then switches to Dispatchers.Main to deliver either
 * the payload or a LitNetError. Either callback is skipped when lifecycleOwner reports
 * isDestroyedOrFinished. The success flag is not checked, and the IO block stays suspended until
 * the main-thread callback returns. Plain cancellation is only logged; timeouts and other failures
 * take the error path.
 */
package com.sylabex.ofo.network

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

/**
 * Safe and cancelable request
 */
suspend inline fun <reified T> CoroutineScope.safeRequest(
    noinline block: suspend () -> IResult<T>,
    lifecycleOwner: Any,
    noinline onSuccess: ((T) -> Unit)? = null,
    noinline onError: ((LitNetError) -> Unit)? = null
) {
    try {
        withContext(Dispatchers.IO) {
            val data = block()
            withContext(Dispatchers.Main) {
                // Callbacks are skipped once the owner is gone
                if (!lifecycleOwner.isDestroyedOrFinished) {
                    // The safe call skips evaluating data.data!! when onSuccess is null. Otherwise
                    // a null payload throws and is reported through onError, if the owner is still
                    // alive.
                    onSuccess?.invoke(data.data!!)
                }
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException && e !is TimeoutCancellationException) {
            val builder = StringBuilder()
            val text = "safeRequest cancelled: $e"
            if (!TextUtils.isEmpty(text)) {
                builder.append(text)
            }
            val message = builder.toString()
            val tag = "LitNet"
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                LogUtils.printLog(3, 2, tag, message)
            }
        } else {
            if (e !is ApiException) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                if (!lifecycleOwner.isDestroyedOrFinished) {
                    LitNet.api.isApiException(e)
                    val errorPair = RequestHelper.toErrorPair(e)
                    onError?.invoke(LitNetError(errorPair.first, errorPair.second, e))
                }
            }
        }
    }
}
