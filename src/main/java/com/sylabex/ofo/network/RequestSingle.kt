/*
 * Runs an IResult call on the IO dispatcher and hands its payload to resultBlock via
 * RequestHelper.runOnMain without checking the success flag. A failed or empty response therefore
 * still reaches resultBlock, possibly as null. Only thrown failures, timeouts included, reach
 * errorAction, which does nothing by default; plain cancellation is only logged.
 */
package com.sylabex.ofo.network

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

suspend inline fun <reified T> CoroutineScope.requestSingle(
    noinline block: suspend () -> IResult<T>,
    noinline resultBlock: ((T?) -> Unit)? = null,
    noinline errorAction: (LitNetError) -> Unit = {}
) {
    try {
        withContext(Dispatchers.IO) {
            val data = block()
            // resultBlock takes T?, so a null payload is passed on as is rather than failing.
            RequestHelper.runOnMain({ resultBlock?.invoke(data.data) }, this)
        }
    } catch (e: Throwable) {
        // A plain cancellation is logged and swallowed here, and no callback runs.
        if (e is CancellationException && e !is TimeoutCancellationException) {
            val builder = StringBuilder()
            val text = "requestSingle cancelled: $e"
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
                LitNet.api.isApiException(e)
                val errorPair = RequestHelper.toErrorPair(e)

                errorAction.invoke(LitNetError(errorPair.first, errorPair.second, e))
            }, this@requestSingle)
        }
    }
}
