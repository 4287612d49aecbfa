package com.sylabex.party

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.gift.GiftAnimQueue

/**
 * Queues a level-up message when a member's level rises and refreshes the
 * party info of the current user when the upgrade is theirs.
 */
internal class MemberLevelUpgradeHandler(
    private val activity: PartyChatActivity
) : (MemberLevelUpgradeInfo) -> Unit {
    override fun invoke(info: MemberLevelUpgradeInfo) {
        // A message is queued only inside a live session and for a strict rise. An equal or lower
        // level queues nothing.
        if (PartyModel.getInstance().currentSession != null &&
            info.newLevel > info.oldLevel) {
            val msg = ChatMessage("member_level_up").apply {
                what = info
            }
            GiftAnimQueue.enqueueMessage(msg)
        }
        // This check is independent of the one above, so the user's info refreshes even without a
        // rise.
        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid)) {
            activity.partyChatModel.updatePartyUserInfo(
                info.userInfo.virtual_uid,
                activity.partySession.room.id
            )
        }
    }
}
