/*
 * Result callback for a message risk check. It clears sender.sending and sends content.element
 * with the outcome as the flag.
 */
package com.sylabex.party.input

import com.sylabex.party.PartySession
import com.sylabex.party.manager.PartyDataCache
import kotlin.jvm.internal.Ref

class RiskCheckResultSender(private val sender: PartyMessageSender, private val currentSession: PartySession, private val content: Ref.ObjectRef<String>) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(b: Boolean) {
        sender.sending = false
        if (b) {
            currentSession.sendNormalMessage(content.element, true)
            val messageCache = PartyMessageSender.messageCache
            // Only a true outcome reaches this point. It counts the messages per room id: the
            // first stores 1, and each later one adds 1, so 3 becomes 4.
            if (messageCache.containsKey(currentSession.room.id)) {
                val valueOf = messageCache[currentSession.room.id]
                messageCache[currentSession.room.id] = valueOf!!.toInt() + 1
            } else {
                messageCache[currentSession.room.id] = 1
            }
            PartyDataCache.instance.pendingQueue.add(System.currentTimeMillis())
            return
        }
        currentSession.sendNormalMessage(content.element, false)
    }
}
