/*
 * Runs after a user-info load fails: it removes the callbacks queued under the id from the cache's
 * pendingCallbacks and invokes each one, so waiters are released even though the load failed.
 */
package com.sylabex.party.manager

import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.toErrorPair

class RealInfoManagerLoadUserInfoFailure(
    private val throwable: Throwable,
    private val userInfoCache: UserInfoCache,
    private val id: String
) : Function0<Unit> {

    override fun invoke() {
        val isApiException = throwable is ApiException
        val errorCode = throwable.toErrorPair()
        var litNetError = LitNetError(errorCode.first, errorCode.second, throwable)
        val callbacks = userInfoCache.pendingCallbacks.remove(id)
        if (callbacks != null) {
            callbacks.forEach { it.invoke() }
        }
    }
}
