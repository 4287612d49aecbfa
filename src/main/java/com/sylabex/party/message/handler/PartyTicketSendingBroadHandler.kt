package com.sylabex.party.message.handler

import app.party.message.RtmMessageWrapper
import java.lang.reflect.Type

/**
 * One of the room message handlers the parser registers (PartyTicketSendingBroadHandler). Its wire type and payload are
 * not readable from the code here, so it declares no message type and no data type: the parser maps
 * nothing to it until they are known.
 */
class PartyTicketSendingBroadHandler : AbstractMessageHandler() {
    override fun getSupportedTypes(): List<String> = emptyList()

    override fun getDataType(): Type? = null

    override fun handleWrapper(wrapper: RtmMessageWrapper) {
    }
}
