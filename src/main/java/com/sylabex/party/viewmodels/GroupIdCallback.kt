package com.sylabex.party.viewmodels

import androidx.lifecycle.k

internal class GroupIdCallback(
    private val model: PartyUserModel,
    private val isInsertLocalMessage: Boolean
) : Function1<String, Unit> {

    /**
     * Publishes the id paired with whether to insert a local message.
     */
    override fun invoke(it: String) {
        model.unreadUsers.k(Pair(it, isInsertLocalMessage))
    }
}
