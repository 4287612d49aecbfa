/*
 * Runs suspend requests that return IResult in coroutines and routes each outcome to a success or
 * an error callback. Each variant calls the block and passes data to success when the success flag
 * is set. Otherwise it wraps result and message in an ApiException inside a LitNetError, and
 * toErrorPair turns thrown exceptions into a code and a message. The variants differ in their
 * scope and in whether isDestroyedOrFinished suppresses callbacks for an owner that is gone. The
 * shared Retrofit in api must be assigned before any service is created.
 */
package com.sylabex.ofo.network

import app.ad.AdApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Retrofit

object RequestHelper {

    /**
     * Order matters: ConnectException is an IOException, so it is tested first to keep its own
     * message; every non-API error gets code -9999, for example HTTP 503 gives (-9999, "Network
     * Error[503]").
     */
    fun toErrorPair(throwable: Throwable): Pair<Int, String?> =
        when (throwable) {
            is ApiException -> Pair(throwable.errorCode, throwable.message)
            is HttpException -> Pair(-9999, "Network Error[${throwable.code()}]")
            is ConnectException -> Pair(-9999, "Connect Failed")
            is IOException -> Pair(-9999, "Connect Error")
            else -> Pair(-9999, "Error Happen, $throwable")
        }

    /**
     * An activity is checked first because it is also a LifecycleOwner, and a finishing activity
     * counts as gone; other owners count as gone when DESTROYED or not yet CREATED; null or any
     * other object gives false.
     */
    fun isDestroyedOrFinished(lifecycleOwner: Any?): Boolean {
        return if (lifecycleOwner is AppCompatActivity) {
            lifecycleOwner.isDestroyed || lifecycleOwner.isFinishing
        } else if (lifecycleOwner is LifecycleOwner) {
            lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED
                    || lifecycleOwner.lifecycle.currentState < Lifecycle.State.CREATED
        } else {
            false
        }
    }

    /**
     * Must be set before api() or getApiService() is called, or the access throws
     * UninitializedPropertyAccessException; each of those calls creates a new proxy from it.
     */
    lateinit var api: Retrofit

    /** The main screen's requests (MainApi) on the shared Retrofit. */
    fun api(): MainApi = api.create(MainApi::class.java)

    fun getApiService(): AdApi {
        return api.create(AdApi::class.java)
    }

    @JvmStatic
    fun runOnMain(body: suspend () -> Unit, lifecycleOwner: Any?) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                if (isDestroyedOrFinished(lifecycleOwner)) return@withContext
                body()
            }
        }
    }

    /**
     * 通用IResult请求
     * success gets the result's data as T (T may itself be nullable); a (T?) lambda fits too.
     */
    fun <T> request(scope: CoroutineScope, block: suspend () -> IResult<T>, success: ((T) -> Unit)?, error: ((LitNetError) -> Unit)?) {
        // Runs in the scope's context, so cancelling the scope drops the callbacks; the
        // CancellationException is rethrown so that it is not reported as an error.
        scope.launch {
            try {
                val result = block()
                if (result.success) {
                    // The cast is unchecked, so null data reaches success unchanged.
                    success?.invoke(result.data as T)
                } else {
                    // Example: IResult(1001, "expired", null, false) reaches error as
                    // LitNetError(1001, "expired", ApiException(1001, "expired")).
                    error?.invoke(LitNetError(result.result, result.message, ApiException(result.result, result.message)))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val (code, message) = toErrorPair(e)
                error?.invoke(LitNetError(code, message, e))
            }
        }
    }

    /** [request] under the name some callers use. */
    fun <T> launch(scope: CoroutineScope, request: suspend () -> IResult<T>, success: ((T) -> Unit)?, error: ((LitNetError) -> Unit)?) =
        this.request(scope, request, success, error)

    fun <T> requestWithOwner(scope: CoroutineScope, block: suspend () -> IResult<T>, owner: MutableLiveData<*>?, success: ((T) -> Unit)?, errorAction: (LitNetError) -> Unit) {
        scope.launch {
            try {
                val result = block()
                if (result.success) {
                    // Only success is gated by the owner test; errorAction runs whatever the
                    // owner's state.
                    if (!isDestroyedOrFinished(owner)) success?.invoke(result.data as T)
                } else {
                    errorAction(LitNetError(result.result, result.message, ApiException(result.result, result.message)))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val (code, message) = toErrorPair(e)
                errorAction(LitNetError(code, message, e))
            }
        }
    }

    fun <T> requestSingle(block: suspend () -> IResult<T>, success: ((T) -> Unit)?, errorAction: (LitNetError) -> Unit) {
        // This runs in GlobalScope, so the request is not cancelled with any screen; the callbacks
        // (toasts, dialogs) run on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = block()
                if (result.success) {
                    success?.invoke(result.data as T)
                } else {
                    errorAction(LitNetError(result.result, result.message, ApiException(result.result, result.message)))
                }
            } catch (e: Exception) {
                // There is no cancellation rethrow here, so any exception, including a
                // cancellation, reaches errorAction.
                val (code, message) = toErrorPair(e)
                errorAction(LitNetError(code, message, e))
            }
        }
    }

    fun <T> safeRequest(scope: LifecycleCoroutineScope, lifecycleOwner: Any, block: suspend () -> IResult<T>, success: ((T) -> Unit)?, error: ((LitNetError) -> Unit)?) {
        scope.launch {
            try {
                val result = block()
                // Skip callbacks once the owner is gone
                if (isDestroyedOrFinished(lifecycleOwner)) return@launch
                if (result.success) {
                    success?.invoke(result.data as T)
                } else {
                    error?.invoke(LitNetError(result.result, result.message, ApiException(result.result, result.message)))
                }
            } catch (e: Exception) {
                // The owner test also comes before error reporting, so an owner that is gone gets
                // neither callback.
                if (isDestroyedOrFinished(lifecycleOwner)) return@launch
                val (code, message) = toErrorPair(e)
                error?.invoke(LitNetError(code, message, e))
            }
        }
    }
}

/** The owner test of [RequestHelper.isDestroyedOrFinished], read as a property of the owner. */
val Any?.isDestroyedOrFinished: Boolean
    get() = RequestHelper.isDestroyedOrFinished(this)
