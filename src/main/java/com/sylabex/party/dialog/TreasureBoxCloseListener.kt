/*
 * A click listener for PartyTreasureBoxOpenDialog that dismisses it with state loss allowed,
 * whatever type it was built with.
 */
package com.sylabex.party.dialog

import android.view.View

class TreasureBoxCloseListener(
    private val dialog: PartyTreasureBoxOpenDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 0) {
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}
