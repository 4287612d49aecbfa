package com.sylabex.party.message.handler

import app.party.message.RtmMessageWrapper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartySession
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyMicInfo
import java.lang.reflect.Type

/**
 * "mic_info": the room's seat table from the host or the server, keyed by seat index, with the
 * seq it was sent at. A table older than the last one applied (by less than 10 s) is ignored;
 * the others replace the session's seats.
 */
class MicInfoHandler : AbstractUserMessageHandler() {

    override fun getSupportedTypes(): List<String> = listOf("mic_info")

    override fun getDataType(): Type = MicInfoMapType().type

    override fun handleWrapper(session: PartySession, wrapper: RtmMessageWrapper) {
        val seq = (wrapper.params["seq"] as? Number)?.toLong() ?: 0L
        if (session.syncTime > seq && Math.abs(seq - session.syncTime) < 10000L) {
            LogUtils.log(3, 2, "MicInfoHandler", "ignore old seq:$seq")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val table = wrapper.getRawData() as? Map<Int, PartyMicInfo> ?: return
        session.syncMicStatuses(PartyRoom.toMicStatusMap(table), seq)
    }
}
