/*
 * Error callback for a message risk check. It clears sender.sending, sends content.element with
 * false, and toasts the error message unless that message is null or "risk text".
 */
package com.sylabex.party.input

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.Ref

class RiskCheckErrorSender(private val sender: PartyMessageSender, private val currentSession: PartySession, private val content: Ref.ObjectRef<String>) : Function1<LitNetError, kotlin.Unit> {
    override fun invoke(litNetError: LitNetError) {
        sender.sending = false
        currentSession.sendNormalMessage(content.element, false)
        if (litNetError.message != "risk text") {
            val message = litNetError.message
            if (message != null) {
                ToastUtils.showToast(message, 0, 3)
            }
        }
    }
}
