/*
 * Handles a batch user-info response by storing each returned entry in the manager's userInfoCache
 * and passing it to PartyNewUserTagRepo to cache its tag icon; failures are ignored.
 */
package com.sylabex.party.manager

import callback.ResultCallback
import com.sylabex.ofo.business.login.entity.UserInfo
import retrofit2.Call

class BatchUserInfoCallback(
    val manager: UserInfoCache
) : ResultCallback() {

    override fun onSuccess(call: Call<*>, response: Any?) {
        val infoMap = response as Map<String, UserInfo?>?
        if (infoMap != null) {
            for (entry in infoMap.entries) {
                // Null values are skipped, so their ids keep any earlier cached info.
                val userInfo = entry.value ?: continue
                manager.userInfoCache.put(entry.key, userInfo)
                PartyNewUserTagRepo.cacheUserTag(userInfo)
            }
        }
    }

    override fun onFailure(call: Call<*>, throwable: Throwable) {
    }
}
