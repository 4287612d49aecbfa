/*
 * Passes a timer result to realTimeInfoLive only when the action was 4; results of other actions
 * are dropped.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.TimerInfo

class TimerActionCallback(private val action: Int, private val model: PartyChatModel) {
    operator fun invoke(it: TimerInfo) {
        if (action == 4){
            model.realTimeInfoLive.k(it)
        }
    }
}
