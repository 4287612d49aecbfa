/*
 * Makes Back on the gift dialog step from panel 2 to panel 1 for the selected gift and consumes
 * the key; in any other panel state the key passes through.
 */
package com.sylabex.party.gift

import android.content.DialogInterface
import android.view.KeyEvent

class PartyGiftKeyListener(
    val dialog: PartyGiftDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.panelState == 2) {
            dialog.switchPanel(
                1,
                dialog.selectedGift
            )
            return true
        }
        return false
    }
}
