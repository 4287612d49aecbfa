package com.sylabex.party.entity

import com.sylabex.ofo.business.login.LoginModel
import io.agora.rtm.RtmChannelMember

/**
 * The sender of a ChatMessage built on this device (not received over RTM): the signed-in user,
 * in no channel. [kind] 0 is the only kind the messages build.
 */
class ChatMessageMember(private val message: ChatMessage, private val kind: Int) : RtmChannelMember() {
    override fun getUserId(): String = LoginModel.currentUser.user_id

    override fun getChannelId(): String = ""
}
