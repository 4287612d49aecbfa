package com.sylabex.party.message.handler

import app.eventbus.EventBus
import app.party.message.RtmMessageWrapper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyBroadcastEvent
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.SystemMessage
import java.lang.reflect.Type

// Room messages of PartyMessageParser's list. Their wire types are not written anywhere in the
// tree; each handler answers to its own name in the protocol's snake_case.

/** A gift broadcast: it runs on the broadcast strip like the other gift broadcasts. */
class GiftBroadHandler : AbstractMessageHandler() {
    override fun getSupportedTypes(): List<String> = listOf("gift_broad")

    override fun getDataType(): Type = BroadcastInfo::class.java

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        (wrapper.getRawData() as BroadcastInfo?)?.let { EventBus.shared().post(PartyBroadcastEvent(it)) }
    }
}

/** A party ticket being sent: announced on the broadcast strip as well. */
class PartyTicketSendingBroadHandler : AbstractMessageHandler() {
    override fun getSupportedTypes(): List<String> = listOf("party_ticket_sending_broad")

    override fun getDataType(): Type = BroadcastInfo::class.java

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        (wrapper.getRawData() as BroadcastInfo?)?.let { EventBus.shared().post(PartyBroadcastEvent(it)) }
    }
}

/** A highlighted system line (text with clickable highlights): added to the current room's chat. */
class HighLightMsgHandler : AbstractMessageHandler() {
    override fun getSupportedTypes(): List<String> = listOf("high_light_msg")

    override fun getDataType(): Type = SystemMessage::class.java

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        val line = wrapper.getRawData() as SystemMessage? ?: return
        val session = PartyModel.getInstance().currentSession ?: return
        val message = ChatMessage("high_light_msg")
        message.what = line
        session.addChatMessage(message)
    }
}

/** The server's note that a mic index is no seat of the room: nothing to show, it is logged. */
class NonMicIdxHandler : AbstractMessageHandler() {
    override fun getSupportedTypes(): List<String> = listOf("non_mic_idx")

    override fun getDataType(): Type? = null

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
        LogUtils.d("NonMicIdxHandler", "non_mic_idx: ${wrapper.params}")
    }
}
