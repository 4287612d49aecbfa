/*
 * Sends a single batch-follow request through the shared request helper's PartyApi service, with a
 * fixed source tag alongside the user ids.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

// Follows the given users from the on-mic dialog
internal suspend fun followUsersOnMic(uidList: List<String>): IResult<Any> {

    return RequestHelper.api.create(PartyApi::class.java).batchFollow(
        mapOf(
            "uids" to uidList,
            "source" to "party_follow_users_on_mic_dialog"
        )
    )
}
