/*
 * Passes the time info from each charisma counter update to the activity's function container, and
 * skips updates that carry none.
 */
package com.sylabex.party

import com.sylabex.party.message.handler.CharismaCounterInfo

class CharismaCounterObserver(private val host: PartyChatActivity) : (CharismaCounterInfo) -> Unit {

    override operator fun invoke(it: CharismaCounterInfo) {
        val timeInfo = it.time_info;
        if (timeInfo != null) {
            host.binding.funcContainer.updateCharismaCounter(timeInfo);
        }
    }
}
