/*
 * Reads the app config on every call; with rooms disabled the service is skipped and a fresh empty
 * list is returned as Any.
 */
package com.sylabex.party.viewmodels

import com.sylabex.config.AppConfigManager
import kotlinx.coroutines.CoroutineScope

/** Load in-party friends when rooms are enabled */
internal class ChatListHeaderData(private val model: PartyUserModel) {

    suspend fun load(scope: CoroutineScope): Any {
        return if (AppConfigManager.getAppConfig().enableRoom) {
            model.partyService.getInPartyFriends()
        } else ArrayList<Any>()
    }
}
