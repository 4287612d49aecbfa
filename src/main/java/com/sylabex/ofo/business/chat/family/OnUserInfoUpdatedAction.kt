/*
 * Parses a user ID from the updated UserInfo's userAccount and records its mapping to the uid both
 * ways. A null parse result leaves both maps untouched.
 */
package com.sylabex.ofo.business.chat.family

import io.agora.rtc.models.UserInfo

class OnUserInfoUpdatedAction(
    private val manager: FamilyVoiceManager,
    private val userInfo: UserInfo,
    private val uid: Int
) : () -> Unit {
    override fun invoke() {
        val userId = FamilyVoiceManager.parseUserIdFromAccount(manager, userInfo.userAccount)
        if (userId != null) {
            manager.uidMap[userId] = uid
            manager.stateMap[uid] = userId
        }
    }
}
