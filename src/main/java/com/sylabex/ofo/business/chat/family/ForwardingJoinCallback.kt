/*
 * On success, sets a session's client role back to audience unless the session has already ended.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.party.ResultCallback2
import io.agora.rtc.Constants

class ForwardingJoinCallback(val session: FamilyVoiceSession) :
    ResultCallback2 {
    val delegate: ResultCallback2? = null
    override fun onSuccess2() {
        delegate?.onSuccess2()
        if (session.ended) {
            return
        }
        session.voiceManager.applyClientRole(Constants.CLIENT_ROLE_AUDIENCE)
    }

    override fun onFailure(i: Int, str: String) {
        delegate?.onFailure(i, str)
    }
}
