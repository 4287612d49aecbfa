/*
 * One click listener for a PartyConfirmDialogFragment, with its behavior chosen by the type given
 * at construction. Type 0 dismisses the dialog, and 1 toggles the avatar view's selected state.
 * Any other value passes that state to the listener's onChecked and then dismisses.
 */
package com.sylabex.party.dialog

import android.view.View
import android.widget.ImageView

class MemberDialogClickListener(
    private val dialog: PartyConfirmDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val listener = dialog.listener
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val imageView = dialog.binding.avatarView as ImageView
                imageView.setSelected(!imageView.isSelected())
                if (dialog.listener != null) {
                    (dialog.binding.avatarView as ImageView).isSelected
                }
            }
            else -> {
                val listener = dialog.listener
                // With no listener set, onChecked is skipped but the dialog still closes.
                listener?.onChecked((dialog.binding.avatarView as ImageView).isSelected)
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
