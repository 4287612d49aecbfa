/*
 * Handles taps in the candidate chooser. Kind 0 follows the icon switch: it adds every on-mic user
 * in the adapter's data when the switch is checked, and removes them when it is not. Kind 1 clears
 * every selection and unchecks the switch. Any other kind marks the dialog confirmed and dismisses
 * it. Selection lives in the adapter's selectedUserIds, and kinds 0 and 1 refresh the list and the
 * confirm button.
 */
package com.sylabex.party.vote

import app.gift.adapter.UserSelectAdapter
import android.view.View
import androidx.appcompat.widget.SwitchCompat

class PartyVoteCandidatesClickListener(
  val dialog: PartyVoteChooseCandidates, val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        if ((dialog.binding.iconView as SwitchCompat).isChecked) {
          dialog.candidateAdapter?.let { adapter ->
            adapter.data.forEach {
              // The contains check adds each id only once.
              if (UserSelectAdapter.isOnMic(it.virtual_uid) && !adapter.selectedUserIds.contains(it.virtual_uid)) {
                adapter.selectedUserIds.add(it.virtual_uid)
              }
            }
            adapter.notifyDataSetChanged()
          }
        } else {
          dialog.candidateAdapter?.let { adapter ->
            adapter.data.forEach {
              // Only on-mic users are removed, so users picked by hand who are not on mic stay
              // selected.
              if (UserSelectAdapter.isOnMic(it.virtual_uid) && adapter.selectedUserIds.contains(it.virtual_uid)) {
                adapter.selectedUserIds.remove(it.virtual_uid)
              }
            }
            adapter.notifyDataSetChanged()
          }
        }
        dialog.updateConfirmButton()
      }

      1 -> {
        dialog.candidateAdapter?.let { adapter ->
          adapter.selectedUserIds.clear()
          adapter.notifyDataSetChanged()
        }
        (dialog.binding.iconView as SwitchCompat).isChecked = false
        dialog.updateConfirmButton()
      }

      else -> {
        // confirmed is already true by the time the dialog is dismissed.
        dialog.confirmed = true
        dialog.dismissAllowingStateLoss()
      }
    }
  }
}
