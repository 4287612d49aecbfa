/*
 * Executes an IResult-producing call on the IO dispatcher and throws ApiException when its status
 * is unsuccessful. Otherwise it passes the non-null payload to resultBlock through
 * RequestHelper.runOnMain. Failures, timeouts included, go to errorAction as a LitNetError, while
 * plain cancellation is only logged and no callback runs.
 */
package com.sylabex.ofo.network

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

suspend inline fun <reified T> CoroutineScope.request(
    noinline block: suspend () -> IResult<T>,
    noinline resultBlock: ((T) -> Unit)? = null,
    noinline errorAction: ((LitNetError) -> Unit)? = null
) {
    try {
        withContext(Dispatchers.IO) {
            val data = block()
            if (!data.success) throw ApiException(data.result, data.message)
            // The payload is unwrapped only when a callback wants it; a null payload then throws
            // inside the try and is reported as an error.
            val result = if (resultBlock != null) data.data!! else null
            RequestHelper.runOnMain({ if (result != null) resultBlock?.invoke(result) }, this)
        }
    } catch (e: Throwable) {
        if (e is CancellationException && e !is TimeoutCancellationException) {
            val builder = StringBuilder()
            val text = "request cancelled: $e"
            if (!TextUtils.isEmpty(text)) {
                builder.append(text)
            }
            val message = builder.toString()
            val tag = "LitNet"
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                LogUtils.printLog(3, 2, tag, message)
            }
        } else {
            // ApiException is an expected server failure, so only other throwables get a stack
            // trace.
            if (e !is ApiException) {
                e.printStackTrace()
            }
            RequestHelper.runOnMain({
                LitNet.api.isApiException(e)
                val errorPair = RequestHelper.toErrorPair(e)
                errorAction?.invoke(LitNetError(errorPair.first, errorPair.second, e))
            }, this@request)
        }
    }
}
