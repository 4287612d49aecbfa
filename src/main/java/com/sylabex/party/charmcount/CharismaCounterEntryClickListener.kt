/*
 * Handles taps for the charisma counter. Type 0 closes a result dialog without waiting for saved
 * state, and any other type opens the counter list dialog.
 */
package com.sylabex.party.charmcount

import android.view.View
import utils.ViewUtils

class CharismaCounterEntryClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as CharismaCounterResultDialog).dismissAllowingStateLoss()
            }

            else -> {
                // For any type other than 0, the target must be an entry view, or this cast
                // throws.
                val entryView = target as PartyCharismaCounterEntryView
                ViewUtils.showDialog(entryView.context, CharismaCounterListDialog())
            }
        }
    }
}
