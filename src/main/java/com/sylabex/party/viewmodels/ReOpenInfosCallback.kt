/*
 * Passes the reopen info to the model's treasureBoxLive through k, unchanged.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.ReOpenInfo

class ReOpenInfosCallback(
    private val model: PartyChatModel
) {
    operator fun invoke(it: ReOpenInfo) {
        model.treasureBoxLive.k(it)
    }
}
