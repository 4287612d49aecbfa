/*
 * Runs the header load as one async child of the given scope, waits for it, then hands the results
 * to ChatListHeaderUpdate through RequestHelper.runOnMain.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Fetch in-party friends and publish the chat list header */
internal class ChatListHeaderFetch(private val model: PartyUserModel) {

    suspend fun run(scope: CoroutineScope) {
        // awaitAll yields a one-entry list holding the value from load, and rethrows if that child
        // failed.
        val data = listOf(scope.async { ChatListHeaderData(model).load(this) }).awaitAll()
        RequestHelper.runOnMain({ ChatListHeaderUpdate(model, data).invoke(scope) }, scope)
    }
}
