/*
 * Success handler that hands the returned OpenTreasureBoxInfo to the model's pollInfoLive through
 * k and does nothing else.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.OpenTreasureBoxInfo

internal class OpenTreasureBoxResultHandler(
    private val model: PartyChatModel,
) : (OpenTreasureBoxInfo) -> Unit {
    override fun invoke(info: OpenTreasureBoxInfo) {
        model.pollInfoLive.k(info)
    }
}
