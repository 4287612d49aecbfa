/*
 * Runs suspend calls that return IResult through RequestHelper.requestWithOwner in viewModelScope.
 * A success value goes to a LiveData or a callback, and each failure goes to an optional
 * errorAction and to the shared error event. The shorter request overloads hand off to the
 * four-argument request, while requestSingle discards the value.
 */
package com.sylabex.ofo.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import livedata.EventLiveData

abstract class LitViewModel : ViewModel() {

    private val _error = EventLiveData<LitNetError>()

    val error: EventLiveData<LitNetError> = _error

    /** The shared error event, under the name the screens observe it by. */
    val errorEventAlias: EventLiveData<LitNetError> get() = error
    /**
     * Each getter returns error itself, so observing any of these names sees the same failures.
     */
    val errorEvent: EventLiveData<LitNetError> get() = error
    val errorData: EventLiveData<LitNetError> get() = error
    val errorResult: EventLiveData<LitNetError> get() = error
    val errorLiveData: EventLiveData<LitNetError> get() = error


    fun <T> request(

        block: suspend () -> IResult<T>,

        liveData: MutableLiveData<T?>? = null,

        resultBlock: ((T) -> Unit)? = null,

        errorAction: ((LitNetError) -> Unit)? = null

    ): CoroutineScope {

        // apply returns viewModelScope itself, so cancelling the returned scope cancels every
        // coroutine of this model, not just this request.
        return viewModelScope.apply {

            RequestHelper.requestWithOwner(this, block, liveData, success@{

                // When liveData is non-null it takes the value and resultBlock is skipped.
                if (liveData != null) {

                    // Setting value directly is allowed only on the main thread, so the helper's
                    // callbacks must run there.
                    liveData.value = it

                } else {

                    @Suppress("UNCHECKED_CAST")
                    resultBlock?.invoke(it as T)

                }

            }, failed@{

                // Here errorAction runs before the error event is set; requestSingle does the
                // reverse.
                errorAction?.invoke(it)

                _error.value = it

            })

        }

    }


    /**
     * request as most view models call it: the result goes to resultBlock, with no LiveData.
     */
    fun <T> request(

        block: suspend () -> IResult<T>,

        resultBlock: (T) -> Unit,

        errorAction: ((LitNetError) -> Unit)? = null

    ): CoroutineScope = request(block, null, resultBlock, errorAction)


    fun <T> requestWithResult(

        block: suspend () -> IResult<T>,

        resultBlock: (T) -> Unit,

        errorAction: ((LitNetError) -> Unit)? = null

    ): CoroutineScope {

        return request(block, null, resultBlock, errorAction)

    }

    /**
     * errorAction is the last parameter, so a trailing lambda binds to it; resultBlock must be
     * passed by position or by name.
     */
    fun <T : Any?> requestSingle(

        resultBlock: (() -> Unit)? = null,

        block: suspend () -> IResult<T>,

        errorAction: ((LitNetError) -> Unit)? = null

    ): CoroutineScope {

        return viewModelScope.apply {

            RequestHelper.requestWithOwner(this, block, null, success@{

                resultBlock?.invoke()

            }, failed@{

                _error.value = it

                errorAction?.invoke(it)

            })

        }

    }


    /**
     * requestWithResult with the result handler as a trailing lambda, as in
     * `requestWithResult({ api.call() }) { result -> ... }`.
     */
    fun <T> requestWithResult(block: suspend () -> IResult<T>, resultBlock: (T) -> Unit): CoroutineScope =
        request(block, null, resultBlock, null)

}
