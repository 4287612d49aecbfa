/*
 * Function object that holds a BlindGiftReward; invoking it logs, then asks AvatarNavigator to
 * show the reward dialog for that stored model.
 */
package com.sylabex.party.message.handler

import android.util.Log
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.dialog.BlindGiftReward

internal class CheckAndShowCongratsAction(private val model: BlindGiftReward) : (BlindGiftRewardHandler) -> Unit {
    override fun invoke(it: BlindGiftRewardHandler) {
        Log.d("BlindGiftRewardHandler", "BlindGiftRewardDialog.show")
        AvatarNavigator.showBlindGiftRewardDialog(model)
    }
}
