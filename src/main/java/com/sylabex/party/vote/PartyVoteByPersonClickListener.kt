/*
 * Handles taps in the by-person poll dialog, with kind choosing the action. Kind 0 opens the
 * candidate chooser, seeded with a copy of the current selection and a PersonDialogHolder wrapping
 * this dialog. Any other kind checks the title field and the selection, then shows loading and
 * asks the view model to launch a "poll_person" poll. The dialog's binding, selection, duration
 * adapter and date are read fresh on every click, so the only state held here is the dialog and
 * kind.
 */
package com.sylabex.party.vote

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.sylabex.party.ranking.ToastUtils
import util.AppRouter
import java.util.ArrayList
import java.util.Calendar

class PartyVoteByPersonClickListener(
  val dialog: PartyVoteByPersonDialog, val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        AppRouter.showDialog(
          view.context,
          PartyVoteChooseCandidates().apply {
            arguments = bundleOf(
              "selectUsers" to ArrayList(this@PartyVoteByPersonClickListener.dialog.selectedUsers)
            )
            byPersonHolder = PersonDialogHolder(this@PartyVoteByPersonClickListener.dialog)
          }
        )
      }

      else -> {
        // The title is trimmed first, so a field of only spaces counts as empty. It is checked
        // before the selection count, so an empty title is reported first.
        if ((dialog.binding.avatarView as EditText).text.trim().isEmpty()) {
          ToastUtils.showToast(dialog.getString(2131887785), Toast.LENGTH_SHORT)
          return
        }
        // At least two candidates are required. For example, one selected user stops here with the
        // second toast.
        if (dialog.selectedUsers.size < 2) {
          ToastUtils.showToast(dialog.getString(2131887801), Toast.LENGTH_SHORT)
          return
        }
        dialog.showLoading()

        // The last argument is the inverse of the header switch's checked state.
        dialog.viewModel.launchPoll(
          dialog.party!!.room.id,
          (dialog.binding.avatarView as EditText).text.trim().toString(),
          "poll_person",
          dialog.selectedUsers,
          // Poll duration in seconds for the selected option
          when (dialog.durationAdapter?.selectedPosition) {
            0 -> 3 * 60L
            1 -> 5 * 60L
            2 -> 10 * 60L
            // The custom position uses only the minute and second fields of dialog.date. For
            // example, 10:07:30 gives 7*60+30 = 450 seconds, and the hour is ignored. A null date
            // falls back to 300 seconds.
            3 -> {
              if (dialog.date != null) {
                val instance = Calendar.getInstance()
                instance.timeInMillis = dialog.date!!.time
                (instance.get(Calendar.MINUTE) * 60 + instance.get(
                  Calendar.SECOND
                )).toLong()
              } else {
                5 * 60L
              }
            }
            else -> {
              5 * 60L
            }
          },
          !(dialog.binding.headerView as SwitchCompat).isChecked
        )
      }
    }
  }
}
