/*
 * Fetches group info for targetId through familyService and, on the main thread, stores non-null
 * data in groupChecked and ChatInfoCache.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.network.RequestHelper

internal suspend fun ChatUserInfoLoader.refreshGroupInfo(targetId: String) {
    try {
        val r = familyService.value.getRcInfo(targetId)
        RequestHelper.runOnMain({
            // Null data leaves both caches unchanged.
            r.data?.let {
                ChatUserInfoLoader.groupChecked.put(targetId, it)
                ChatInfoCache.cacheFamilyInfo(targetId, it)
            }
        }, null)
    } catch (e: Exception) {
        // Refresh failures are ignored.
    }
}
