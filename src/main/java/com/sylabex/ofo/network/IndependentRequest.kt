/*
 * Runs a suspending call that yields an IResult on the IO dispatcher and routes its outcome to
 * optional callbacks through RequestHelper.runOnMain. A false success flag becomes an
 * ApiException, so it takes the same error path as thrown failures. Plain cancellation is only
 * logged, while everything else, timeouts included, becomes a LitNetError for onError.
 */
package com.sylabex.ofo.network

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

suspend inline fun <reified T> CoroutineScope.independentRequest(
    noinline block: suspend () -> IResult<T>,
    noinline onSuccess: ((T) -> Unit)? = null,
    noinline onError: ((LitNetError) -> Unit)? = null
) {
    try {
        withContext(Dispatchers.IO) {
            val data = block()
            // Turning the failed status into an exception lets the catch below build the error
            // from its result code and message.
            if (!data.success) throw ApiException(data.result, data.message)
            // A null data payload throws on !! here, inside the try, and is reported through onError.
            val result = if (onSuccess != null) data.data!! else null
            RequestHelper.runOnMain({ if (result != null) onSuccess?.invoke(result) }, this)
        }
    } catch (e: Throwable) {
        // TimeoutCancellationException is a subclass of CancellationException, so this test sends
        // timeouts to onError rather than to the log.
        if (e is CancellationException && e !is TimeoutCancellationException) {
            val builder = StringBuilder()
            val text = "independentRequest cancelled: $e"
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
            RequestHelper.runOnMain({
                val errorPair = RequestHelper.toErrorPair(e)
                onError?.invoke(LitNetError(errorPair.first, errorPair.second, e))
            }, this@independentRequest)
        }
    }
}
