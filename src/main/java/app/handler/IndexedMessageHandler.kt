package app.handler

import app.party.message.PartyMessageHandler
import app.party.message.RtmMessageWrapper
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.party.PartySession
import java.lang.reflect.Type

/**
 * Four of the room message handlers the parser registers, picked by [kind] (0..3). Their wire types
 * and payloads are not readable from the code here, so each declares no message type and no data
 * type: the parser maps nothing to them until they are known.
 */
class IndexedMessageHandler(val kind: Int) : PartyMessageHandler {
    override fun getSupportedTypes(): List<String> = emptyList()

    override fun getDataType(): Type? = null

    override fun onSend(session: PartySession, message: RtmMessageWrapper) {
    }

    override fun onBind(m: RtmMessageWrapper, session: FamilyVoiceSession) {
    }
}
