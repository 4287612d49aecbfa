/*
 * Routes taps from the charisma counter list dialog. Type 0 shows its help dialog for the tapped
 * view, type 1 opens the info sheet, and any other type closes the dialog.
 */
package com.sylabex.party.charmcount

import android.view.View
import utils.ViewUtils

class CharismaCounterListClickListener(val dialog: CharismaCounterListDialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // For type 0 the view must be non-null, or the !! throws.
                dialog.showHelpDialog(view!!)
            }

            1 -> {
                ViewUtils.showDialog(dialog.context, CharismaCounterInfoView())
            }

            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
