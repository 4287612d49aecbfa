package com.sylabex.party.viewmodels

import androidx.lifecycle.k

internal class GroupIdCallback(
    private val model: PartyUserModel,
    private val isInsertLocalMessage: Boolean
) : Function1<String, Unit> {

    /**
     * Publishes the group id to groupId (isInsertLocalMessage is the caller's, not published).
     */
    override fun invoke(it: String) {
        model.groupId.k(it)
    }
}
