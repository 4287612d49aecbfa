package dispatch

import com.sylabex.party.PartySession
import com.sylabex.party.net.ChatCallback

/**
 * Reports a failed room login ([code], [message]) to the join's [callback], which ends the
 * session, shows the message and runs the join's failure action.
 */
class CallbackRunnable(
    private val session: PartySession,
    private val code: Int,
    private val callback: ChatCallback,
    private val message: String?,
    private val kind: Int
) : Runnable {
    override fun run() {
        callback.onJoinError(code, message)
    }
}
