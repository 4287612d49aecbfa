/*
 * Reacts to a count reported through RainCallback, with kind choosing the branch. Kind 0 marks the
 * dialog as awaiting a result, asks its view model to claim the packet for the current room and
 * rain, and sends the rain's blessing as text when there is one. Any other kind logs that the rain
 * ended, then either moves the dialog from status 1 to 2 or dismisses it.
 */
package com.sylabex.party.redpacket

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils

class CoinsRainCallback(val dialog: PartyCoinsRainDialog, val kind: Int) : RainCallback {
    override fun onCount(count: Int) {
        when (kind) {
            0 -> {
                dialog.resultPending = true
                val viewModel = dialog.viewModel
                // coinsRainSession and rtmModel must both be set here, or the !! operator throws.
                val partyId = dialog.coinsRainSession!!.room.id
                val coinsRainId = dialog.rtmModel!!.coins_rain_id
                viewModel.clickRedPacket(partyId, coinsRainId)
                val blessing = dialog.rtmModel?.blessing
                if (!blessing.isNullOrEmpty()) {
                    dialog.coinsRainSession?.sendText(dialog.rtmModel?.blessing.toString(), true)
                }
            }
            else -> {
                val message = arrayOf("rain end")
                val builder = StringBuilder()
                val first = message[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("PartyCoinsRainDialog") && !TextUtils.isEmpty(text)) {
                    LogUtils.log(3, 2, "PartyCoinsRainDialog", text)
                }
                // A count of 0 or less dismisses the dialog; a positive count with any status
                // other than 1 changes nothing.
                if (count > 0) {
                    if (dialog.status == 1) {
                        dialog.updateViewStatus(2)
                    }
                } else {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
