/*
 * Adapts PartyMessageHandler so subclasses only see the wrapper: onSend drops the session and
 * calls handleWrapper, and onBind passes the wrapper and voice session to
 * ToastUtils.dispatchFamilyMessage.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import app.party.message.PartyMessageHandler
import app.party.message.RtmMessageWrapper

abstract class AbstractMessageHandler :
    PartyMessageHandler {
    abstract fun handleWrapper(wrapper: RtmMessageWrapper)
    /**
     * Final, so no subclass can bypass this routing.
     */
    final override fun onSend(session: PartySession, wrapper: RtmMessageWrapper) {
        handleWrapper(wrapper)
    }

    override fun onBind(wrapper: RtmMessageWrapper, voiceSession: FamilyVoiceSession) {
        ToastUtils.dispatchFamilyMessage(wrapper, voiceSession)
    }
}
