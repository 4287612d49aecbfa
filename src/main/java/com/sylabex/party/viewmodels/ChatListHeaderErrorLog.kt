package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.ApiException
import kotlinx.coroutines.CoroutineScope

/**
 * Receives every header-load failure, ApiException or not, after it was caught.
 */
internal class ChatListHeaderErrorLog(private val throwable: Throwable) :
    Function1<CoroutineScope, Unit> {

    override fun invoke(it: CoroutineScope) {
        // The error is only classified here; nothing else is done with it
        val isApiError = throwable is ApiException
    }
}
