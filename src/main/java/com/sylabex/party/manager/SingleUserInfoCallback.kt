/*
 * Completes a suspended single-user load. On success it caches the user info, caches its tag icon,
 * posts it in a UserInfoHolder event and resumes the coroutine with it; on failure it resumes with
 * an ApiException. In both cases the id is first removed from pendingRequests.
 */
package com.sylabex.party.manager

import callback.ResultCallback
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ApiException
import com.sylabex.party.UserInfoHolder
import eventbus.EventDispatcher
import retrofit2.Call
import kotlin.coroutines.Continuation

class SingleUserInfoCallback(
    val continuation: Continuation<Any?>,
    val manager: UserInfoCache,
    val userId: String
) : ResultCallback() {

    override fun onSuccess(call: Call<*>, response: Any?) {
        val userInfo = response as UserInfo?
        manager.pendingRequests.remove(userId)
        if (userInfo == null) {
            continuation.resumeWith(Result.success(null))
            return
        }
        // user_id is overwritten with virtual_uid before caching, while the cache key stays the
        // requested id.
        userInfo.user_id = userInfo.virtual_uid
        manager.userInfoCache.put(userId, userInfo)
        PartyNewUserTagRepo.cacheUserTag(userInfo)
        EventDispatcher.getDefault().post(UserInfoHolder().apply { this.userInfo = userInfo })
        continuation.resumeWith(Result.success(userInfo))
    }

    override fun onFailure(call: Call<*>, throwable: Throwable) {
        manager.pendingRequests.remove(userId)
        continuation.resumeWith(
            Result.failure(
                ApiException(
                    9999,
                    "suspendPreloadUserInfo >> ${throwable.localizedMessage}"
                )
            )
        )
    }
}
