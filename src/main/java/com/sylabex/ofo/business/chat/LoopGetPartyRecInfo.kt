/*
 * Fetches party rec info, then waits 60,000 ms, repeating until the coroutine is cancelled.
 */
package com.sylabex.ofo.business.chat

import kotlinx.coroutines.delay

suspend fun loopGetPartyRecInfo(fragment: OfoConversationListFragment) {
    while (true) {
        fragment.getPartyUserModel().getPartyRecInfo()
        delay(1000 * 60)
    }
}
