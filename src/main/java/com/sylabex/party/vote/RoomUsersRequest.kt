/*
 * Fetches users for one page of uids, sending the room id under the party_id key.
 */
package com.sylabex.party.vote

import com.sylabex.party.PartyApi

internal class RoomUsersRequest(
    private val service: PartyApi,
    private val uids: List<String>,
    private val roomId: String
) {

    suspend operator fun invoke() = service.getUsersInfo(
        mapOf(
            "uids" to uids,
            "party_id" to roomId
        )
    )
}
