/*
 * When a user account registers with a uid, it parses a user ID from the account and records the
 * mapping both ways. An account that parses to null leaves both maps unchanged.
 */
package com.sylabex.ofo.business.chat.family

class OnLocalUserRegisteredAction(
    private val manager: FamilyVoiceManager,
    private val userAccount: String,
    private val uid: Int
) : () -> Unit {
    override fun invoke() {
        val userId = FamilyVoiceManager.parseUserIdFromAccount(manager, userAccount)
        if (userId != null) {
            manager.uidMap[userId] = uid
            manager.stateMap[uid] = userId
        }
    }
}
