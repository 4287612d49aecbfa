package com.sylabex.party.manager

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of PartyApi.getMembersInfo for the room's off-mic members: each returned user goes into
 * the cache (the LRU entries and the full map), keyed by the id the server answered with. A failed
 * call leaves the cache as it was.
 */
class MembersInfoCallback(private val cache: UserInfoCache) : Callback<IResult<Map<String, UserInfo>>> {
    override fun onResponse(call: Call<IResult<Map<String, UserInfo>>>, response: Response<IResult<Map<String, UserInfo>>>) {
        val members = response.body()?.data ?: return
        for ((id, info) in members) {
            cache.userInfoCache.put(id, info)
            cache.userInfos[id] = info
        }
    }

    override fun onFailure(call: Call<IResult<Map<String, UserInfo>>>, t: Throwable) {
    }
}
