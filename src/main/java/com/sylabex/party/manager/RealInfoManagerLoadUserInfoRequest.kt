/*
 * Loads one user's info by enqueuing the request and suspending until SingleUserInfoCallback
 * resumes the coroutine, then releases the callbacks queued under the id. The request carries the
 * current session's room id, which may be null.
 */
package com.sylabex.party.manager

import com.sylabex.ofo.network.api
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.entity.UserInfo
import retrofit2.Callback
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import kotlin.coroutines.suspendCoroutine

suspend fun UserInfoCache.loadUserInfoAwait(id: String) {
    val roomId = PartyModel.getInstance().currentSession?.room?.id
    suspendCoroutine<Any?> { continuation ->
        val callback = SingleUserInfoCallback(continuation, this, id)
        api.create(PartyApi::class.java)
            .getUserInfoCall(id, roomId, "party_mini_profile")
            // ResultCallback is a raw retrofit Callback; it reads the IResult envelope itself.
            .enqueue(callback as Callback<IResult<UserInfo>>)
    }
    // This point is reached only on success, since a failed request resumes with an exception that
    // propagates out first.
    val callbacks = pendingCallbacks.remove(id)
    if (callbacks != null) {
        callbacks.forEach { it.invoke() }
    }
}
