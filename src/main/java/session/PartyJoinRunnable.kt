package session

import app.router.hub.CompositeDelegate
import com.sylabex.party.PartyNetCallbackWrapper
import com.sylabex.party.PartySession
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.manager.PartyRoomState

/**
 * Logs the voice engine into [room] once the voice join succeeded; the login's result (and a
 * failed login's retry) arrives through the CompositeDelegate, errors through [wrapper].
 */
class PartyJoinRunnable(
    private val chatManager: PartyRoomState,
    private val room: PartyRoom,
    private val session: PartySession,
    private val wrapper: PartyNetCallbackWrapper
) : Runnable {
    override fun run() {
        VoiceEngineHolder.getInstance().login(CompositeDelegate(chatManager, room, session, wrapper))
    }
}
