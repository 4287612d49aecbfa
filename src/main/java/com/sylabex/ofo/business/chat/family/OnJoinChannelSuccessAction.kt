/*
 * Records a successful channel join. It marks the manager as joined and links the logged-in user's
 * virtual_uid and the RTC uid both ways in uidMap and stateMap, the maps the other actions read to
 * translate between the two.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.business.login.LoginModel

class OnJoinChannelSuccessAction(
    private val manager: FamilyVoiceManager,
    private val uid: Int,
    private val channel: String,
    private val elapsed: Int
) : () -> Unit {
    override fun invoke() {
        manager.joined = true
        val userId = LoginModel.currentUser.virtual_uid
        manager.uidMap[userId] = uid
        manager.stateMap[uid] = userId
        val members = manager.members
        for (component in members) {
            // Members take no action when the channel is joined
        }
    }
}
