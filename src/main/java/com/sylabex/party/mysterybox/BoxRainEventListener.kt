/*
 * Reacts to box-rain counts for a PartyBoxRainDialog. Kind 0 handles the first opened box by
 * marking the result ready and asking the view model to claim it. Any other kind handles the end
 * of the rain by moving the dialog on or closing it.
 */
package com.sylabex.party.mysterybox

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.redpacket.RainCallback
import com.sylabex.party.viewmodels.PartyChatModel

class BoxRainEventListener(val dialog: PartyBoxRainDialog, val kind: Int) : RainCallback {
    override fun onCount(resultClickListener: Int) {
        when (this.kind) {
            0 -> {
                this.dialog.resultReady = true
                // A result that came before this first opening is shown now.
                if (this.dialog.resultModel != null) this.dialog.updateViewStatus(3)
                (this.dialog.viewModel as PartyChatModel).clickBlindBox(this.dialog.currentUser!!.room.id, this.dialog.boxRainModel!!.box_id)
            }
            else -> {
                val message = arrayOf("rain end")
                val builder = StringBuilder()
                val first = message[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("PartyBoxRainDialog") && !TextUtils.isEmpty(text)) {
                    LogUtils.log(3, 2, "PartyBoxRainDialog", text)
                }
                // With a positive count, the dialog moves from status 1 to 2 and any other status
                // is left alone; a count of zero or less closes the dialog.
                if (resultClickListener > 0) {
                    if (this.dialog.viewStatus == 1) {
                        this.dialog.updateViewStatus(2)
                    }
                } else {
                    this.dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
