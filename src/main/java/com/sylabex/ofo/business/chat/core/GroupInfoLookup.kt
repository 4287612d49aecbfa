package com.sylabex.ofo.business.chat.core

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The lookups the IM kit's group providers start (OfoGroupInfoProvider,
 * OfoGroupUserInfoProvider): each runs in its own coroutine and stores what it finds in
 * ChatInfoCache, which hands it on to the kit. Failures are swallowed, like the user lookup of
 * OfoUserInfoProvider.
 */
object GroupInfoLookup {

    /** The family behind an IM group, cached as the group's name and cover. */
    @JvmStatic
    fun fetchGroupInfo(groupId: String?) {
        GlobalScope.launch {
            try {
                val id = groupId ?: ""
                val info = RequestHelper.api.create(FamilyApi::class.java).getRcInfo(id).data
                ChatInfoCache.cacheFamilyInfo(id, info)
            } catch (_: Exception) {
            }
        }
    }

    /** A member of an IM group, cached under the group by the user info its gened id gives. */
    @JvmStatic
    fun fetchGroupUserInfo(groupId: String?, userId: String?) {
        GlobalScope.launch {
            try {
                val id = userId ?: ""
                val user = RequestHelper.api.create(OfoApiService::class.java)
                    .getUserInfosByGenedIds(mapOf("gened_ids" to listOf(id)))
                    .data!![id]
                if (user != null) ChatInfoCache.cacheGroupUserInfo(user, groupId ?: "", id)
            } catch (_: Exception) {
            }
        }
    }
}
