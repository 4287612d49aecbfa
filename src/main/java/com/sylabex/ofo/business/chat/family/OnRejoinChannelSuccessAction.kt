/*
 * After rejoining the channel, it rewrites the local user's mapping both ways, replacing any
 * earlier entry for that key. It then posts an RtcRejoinEvent on the default EventBus.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.RtcRejoinEvent
import org.greenrobot.eventbus.EventBus

class OnRejoinChannelSuccessAction(private val manager: FamilyVoiceManager, private val uid: Int) :
    () -> Unit {
    override fun invoke() {
        var userId = LoginModel.currentUser.virtual_uid
        manager.uidMap[userId] = uid
        manager.stateMap[uid] = userId
        EventBus.getDefault().post(RtcRejoinEvent())
    }
}
