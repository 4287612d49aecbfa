package com.sylabex.party.message.handler

import app.party.message.RtmMessageWrapper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import java.lang.reflect.Type

/**
 * "party_chat_kick_member" from the host or an admin: the kicked user (kick_id) leaves the room
 * when kick_out is "true"; the message itself is shown in the room's chat.
 */
class PartyKickHandler : AbstractUserMessageHandler() {

    override fun getSupportedTypes(): List<String> = listOf("party_chat_kick_member")

    override fun getDataType(): Type? = null

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val kickedId = wrapper.clientParams["kick_id"]
        if (kickedId == null || !LoginModel.isCurrentUser(kickedId)) return
        if (wrapper.clientParams["kick_out"] == "true") {
            // Reason 2 is "beKicked".
            PartyModel.getInstance().endSession(session, 2)
        }
    }
}
