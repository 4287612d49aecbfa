/*
 * Loads a user's profile and sends a match like, each through requestWithResult with a request
 * block and a success block that publishes to its own LiveData.
 */
package com.sylabex.ofo.business.match.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.util.fetchUserInfo
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class MatchUserModel(val matchService: MatchApi, val service: PartyApi) : LitViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val matchLikeResult = MutableLiveData<Boolean>()

    fun loadUserInfo(userId: String) {
        requestWithResult({
            fetchUserInfo(service, userId)
        }, {
            userInfo.value = it
        }, null)
    }

    fun sendLike(id: String, targetUserId: String) {
        requestWithResult({
            // The like is keyed by the match record id and the other user's virtual id; success
            // only ever posts true.
            matchService.matchLike(mapOf("record_id" to id, "other_user_virtual_id" to targetUserId))
        }, {
            matchLikeResult.value = true
        }, null)
    }
}
