/*
 * Dismisses the coins rain dialog on click, allowing state loss; both kinds do the same.
 */
package com.sylabex.party.redpacket

import android.view.View

class DismissClickListener(val dialog: PartyCoinsRainDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
