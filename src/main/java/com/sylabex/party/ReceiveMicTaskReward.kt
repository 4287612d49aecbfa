/*
 * Asks the party API to pay out a mic task's reward for the signed-in user.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.OnMicReward
import com.sylabex.party.entity.OnMicTask

suspend fun receiveMicTaskReward(
    activity: PartyChatActivity, task: OnMicTask
): IResult<OnMicReward> {
    // The body names the room, the task and the user's mic position, which is looked up by their
    // virtual uid.
    return RequestHelper.api.create(PartyApi::class.java).receiveOnMicReward(
        mapOf(
            "party_id" to activity.partySession.room.id,
            "task_enum" to task.id,
            "pos" to activity.partySession.findMicIndex(LoginModel.currentUser.virtual_uid)
        )
    )
}
