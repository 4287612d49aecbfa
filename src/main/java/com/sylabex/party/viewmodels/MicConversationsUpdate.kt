/*
 * Passes model.micConversations.k a fresh list built by toList on each invocation, so later
 * changes to the source list do not reach it.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.im.MicUserConversationInfo
import kotlinx.coroutines.CoroutineScope

internal class MicConversationsUpdate(
    private val model: PartyUserModel,
    private val result: List<MicUserConversationInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(it: CoroutineScope) {
        model.micConversations.k(result.toList())
    }
}
