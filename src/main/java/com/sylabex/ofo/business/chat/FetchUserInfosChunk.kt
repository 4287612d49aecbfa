/*
 * Fetches user info for one batch of generated IDs in a single request, returning null when
 * creating the API or the request throws.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun fetchUserInfosChunk(window: List<String>): IResult<Map<String, UserInfo>>? {
    return try {
        val api = RequestHelper.api.create(OfoApiService::class.java)
        api.getUserInfosByGenedIds(mapOf("gened_ids" to window))
    } catch (e: Exception) {
        // Null marks a failed batch so the caller can skip it and keep the others.
        null
    }
}
