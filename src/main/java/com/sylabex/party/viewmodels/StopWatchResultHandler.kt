/*
 * Success handler that forwards StopWatchInfo to the model's activityLive through k only when the
 * action is 4; for other actions the result is dropped.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.StopWatchInfo

internal class StopWatchResultHandler(
    private val action: Int,
    private val model: PartyChatModel,
) : (StopWatchInfo) -> Unit {
    override fun invoke(info: StopWatchInfo) {
        if (action == 4) {
            model.activityLive.k(info)
        }
    }
}
