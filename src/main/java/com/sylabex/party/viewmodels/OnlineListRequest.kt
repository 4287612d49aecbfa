/*
 * Builds the request body with the ids under "uids" and the session's room id under "party_id",
 * then suspends on getUsersInfo and returns its IResult, whose map the callback looks up by id.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.party.PartySession

class OnlineListRequest(
    private val model: PartyChatModel,
    private val current: List<String>,
    private val session: PartySession
) {
    suspend operator fun invoke(): IResult<Map<String, UserInfo>> {
        val map = mapOf("uids" to current, "party_id" to session.room.id)
        return model.service.getUsersInfo(map)
    }
}
