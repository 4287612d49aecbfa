/*
 * Opens RoomRewardDialog on the party chat activity for each PartyRewardInfo passed in.
 */
package com.sylabex.party

import com.sylabex.party.roomreward.PartyRewardInfo
import com.sylabex.party.roomreward.RoomRewardDialog

internal class RewardInfoShower(
    private val activity: PartyChatActivity
) : (PartyRewardInfo) -> Unit  {

    override fun invoke(rewardInfo: PartyRewardInfo) {
        RoomRewardDialog.show(activity, rewardInfo)
    }
}
