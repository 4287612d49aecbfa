package com.sylabex.ofo.business.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.home.viewmodels.AccostModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyApi

class ConversationModel(
    val userService: OfoApiService,
    val service: PartyApi
) : AccostModel(userService) {

    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Written on success and on error; an error result carries only errorCode.
     */
    val accostResult = MutableLiveData<AccostResultBean>()

    fun getUserInfoByGenId(genId: String) {
        // The response is a map keyed by gened id, so the single requested genId is also the
        // lookup key.
        requestWithResult(
            block = {
                userService.getUserInfosByGenedIds(
                    mapOf(
                        Pair("gened_ids", listOf(genId)),
                        Pair("source", "chat")
                    )
                )
            },
            resultBlock = {
                // fall back to a bare user carrying only the requested id
                userInfo.value = it[genId] ?: UserInfo(gened_id = genId)
            }
        )
    }

    /** Accosts [userId] with [accostMsg]: accostResult, the user's counts and the limit event, or a refusal's toast. */
    fun accost(userId: String, accostMsg: String) {
        requestWithResult({ accostRequest(userId, accostMsg) }, { onAccostResult(it) }, { onAccostError(it) })
    }

}
