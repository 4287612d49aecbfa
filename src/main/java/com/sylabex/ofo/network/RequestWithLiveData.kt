/*
 * An overload of request that runs an IResult call on the IO dispatcher and does not check the
 * success flag. It delivers the possibly null payload through RequestHelper.runOnMain, either to
 * resultBlock or to a MutableLiveData. Thrown failures, timeouts included, go to the required
 * errorAction as a LitNetError; plain cancellation is only logged.
 */
package com.sylabex.ofo.network

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

suspend inline fun <reified T> CoroutineScope.request(
    noinline block: suspend () -> IResult<T>,
    noinline resultBlock: ((T?) -> Unit)? = null,
    liveData: MutableLiveData<T?>? = null,
    crossinline errorAction: (LitNetError) -> Unit
) {
    try {
        withContext(Dispatchers.IO) {
            // No ApiException is raised here, so an unsuccessful response still delivers whatever
            // data it carries.
            val data = block()
            // Without a result callback the value goes to the LiveData instead
            RequestHelper.runOnMain({ resultBlock?.invoke(data.data) ?: liveData?.setValue(data.data) }, this)
        }
    } catch (e: Throwable) {
        // Cancellations other than timeouts are logged and swallowed, so errorAction is not called
        // for them.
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
            if (e !is ApiException) {
                e.printStackTrace()
            }
            RequestHelper.runOnMain({
                LitNet.api.isApiException(e)
                val errorPair = RequestHelper.toErrorPair(e)

                errorAction.invoke(LitNetError(errorPair.first, errorPair.second, e))
            }, this@request)
        }
    }
}
