/*
 * Handles taps on a confess dialog button: mode 0 sends status 0 and any other mode sends 1
 * through ConfessedDialog.setProposeStatus with a DismissConfessedDialog callback, then posts a
 * task 500 ms later.
 */
package com.sylabex.party.couple

import android.view.View
import android.widget.TextView
import com.sylabex.ofo.business.chat.message.ClickableResetTask

class ConfessClickListener constructor(
    private val view: TextView,
    private val dialog: ConfessedDialog,
    private val letterModel: PartyLoverLetterModel,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Only a clickable view acts, and it is disabled at once, so later taps do nothing
                // until something sets it clickable again.
                if (this.view.isClickable) {
                    this.view.isClickable = false
                    ConfessedDialog.setProposeStatus(dialog, letterModel, 0, DismissConfessedDialog(dialog))
                    this.view.postDelayed(ClickableResetTask(view, 23), 500L)
                }
            }
            else -> {
                if (this.view.isClickable) {
                    this.view.isClickable = false
                    ConfessedDialog.setProposeStatus(dialog, letterModel, 1, DismissConfessedDialog(dialog))
                    this.view.postDelayed(ClickableResetTask(view, 24), 500L)
                }
            }
        }
    }
}
