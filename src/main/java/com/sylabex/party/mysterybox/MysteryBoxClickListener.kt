/*
 * Routes clicks for several mystery-box views by kind, and each kind expects its own target type.
 * Kind 0 forwards a tap on a box drop, kind 1 marks a BoxRainView clicked, kind 3 opens the reward
 * dialog, and kinds 2, 4 and the rest dismiss their dialog.
 */
package com.sylabex.party.mysterybox

import android.view.View

class MysteryBoxClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(t: View) {
        when (this.kind) {
            0 -> {
                val drop = this.target as BoxRainView.RainDrop
                // Disabling the body first stops further taps on the same drop from reaching its
                // listener.
                drop.body.isEnabled = false
                drop.clickListener?.onClick(t)
            }
            1 -> (this.target as BoxRainView).clicked = true
            2 -> {
                val resultDialog = this.target as BoxRainResultDialog
                resultDialog.dismissAllowingStateLoss()
            }
            3 -> {
                val box = this.target as PartyBoxEntryView
                // Nothing opens while boxList is null.
                box.boxList?.let { MysteryBoxRewardDialog.show(box.context, it) }
            }
            4 -> {
                val box = this.target as PartyBoxRainDialog
                box.dismissAllowingStateLoss()
            }
            else -> {
                val box = this.target as MysteryBoxRewardDialog
                box.dismissAllowingStateLoss()
            }
        }
    }
}
