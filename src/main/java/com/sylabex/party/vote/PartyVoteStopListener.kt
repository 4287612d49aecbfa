/*
 * Ends a poll when the dialog's cancel callback fires; the confirm callback does nothing.
 */
package com.sylabex.party.vote

import com.sylabex.ofo.business.components.DialogCallback

class PartyVoteStopListener(val dialog: PartyVoteStopDialog, val action: Int) : DialogCallback {
    override fun onConfirm() {}

    override fun onCancel() {
        // Action 0 sends "early_end", and every other value sends "conclude".
        if (action == 0) {
            dialog.viewModel.updatePoll(dialog.pollId ?: "", "early_end")
        } else {
            dialog.viewModel.updatePoll(dialog.pollId ?: "", "conclude")
        }
    }
}
