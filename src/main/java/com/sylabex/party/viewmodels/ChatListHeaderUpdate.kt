/*
 * Passes to unreadConversations.k at most the first two data entries, filtered to Conversation
 * instances; for example, entries [c1, c2, c3] become [c1, c2].
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope

internal class ChatListHeaderUpdate(
    private val model: PartyUserModel,
    private val data: List<Any>
) : Function1<CoroutineScope, Unit> {

    override fun invoke(it: CoroutineScope) {
        model.unreadConversations.k((if (data.size >= 2) listOf(data[0], data[1]) else data).filterIsInstance<Conversation>())
    }
}
