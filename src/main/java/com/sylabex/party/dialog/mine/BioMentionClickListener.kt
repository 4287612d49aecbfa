package com.sylabex.party.dialog.mine

import android.view.View

class BioMentionClickListener(private val dialog: BioMentionDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Actions 0 and 1 switch the select mode; any other action confirms the selection.
        when(action) {
            0 -> dialog.applySelectMode(2)
            1 -> dialog.applySelectMode(1)
            else -> {
                // With no homeDialog the selection is dropped, but the dialog still closes.
                dialog.homeDialog?.onSelectUsers(dialog.selectedUsers)
                // Allows dismissing after state has been saved without throwing.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
