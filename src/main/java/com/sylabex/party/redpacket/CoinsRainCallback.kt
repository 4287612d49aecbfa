package com.sylabex.party.redpacket

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils

/**
 * Kind 0 handles a tapped drop; any other kind handles the end of the rain.
 */
class CoinsRainCallback(val dialog: PartyCoinsRainDialog, val kind: Int) : RainCallback {
    override fun onCount(count: Int) {
        when (kind) {
            0 -> {
                dialog.clicked = true
                val viewModel = dialog.viewModel
                // partyController and rainModel must both be set here, or the !! operator throws.
                val partyId = dialog.partyController!!.partyInfo.id
                val coinsRainId = dialog.rainModel!!.coins_rain_id
                viewModel.clickRedPacket(partyId, coinsRainId)
                val blessing = dialog.rainModel?.blessing
                // The blessing is posted as chat text only when it is non-empty.
                if (!blessing.isNullOrEmpty()) {
                    dialog.partyController?.sendText(dialog.rainModel?.blessing.toString(), true)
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
                // With at least one hit, a dialog in state 1 moves to state 2; with none, it
                // closes.
                if (count > 0) {
                    if (dialog.state == 1) {
                        dialog.switchState(2)
                    }
                } else {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
