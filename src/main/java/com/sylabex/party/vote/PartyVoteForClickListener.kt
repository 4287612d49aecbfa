/*
 * Handles the two buttons of the vote dialog. Kind 0 opens a stop dialog for the current poll_id
 * and closes this one. Any other kind submits a vote when the footer is selected, gathering
 * option_index values from whichever adapter matches poll_type. Otherwise it shows a toast
 * explaining why nothing was sent. The footer's selected state is set by
 * PartyVoteForItemClickListener whenever any row is chosen.
 */
package com.sylabex.party.vote

import android.view.View
import com.sylabex.party.entity.PartyVoteOption
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.sylabex.party.ranking.ToastUtils
import util.AppRouter
import java.util.ArrayList

class PartyVoteForClickListener(
  val dialog: PartyVoteForDialog, val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        dialog.dismissIfFinished()
        AppRouter.showDialog(
          dialog.requireContext(),
          PartyVoteStopDialog().apply {
            arguments = bundleOf("pollId" to this@PartyVoteForClickListener.dialog.voteInfo.poll_id)
          }
        )
        dialog.dismissAllowingStateLoss()
      }

      else -> {
        dialog.dismissIfFinished()
        // This runs after dismissIfFinished. The click stops here when the dialog window is null
        // or not showing.
        if (dialog.dialog?.isShowing != true) return
        if ((dialog.binding.footerView as TextView).isSelected) {
          // Each selected position maps to the option_index of the row at that position. For
          // example, positions [0, 2] whose rows hold indexes 1 and 3 send [1, 3].
          val options = ArrayList<Int>()
          if (dialog.voteInfo.poll_type == "poll_person") {
            dialog.personAdapter?.let { adapter ->
              adapter.selectedPositions.forEach {
                options.add((adapter.data[it] as PartyVoteOption).option_index)
              }
            }
          } else if (dialog.voteInfo.poll_type == "poll_option") {
            dialog.optionAdapter?.let { adapter ->
              adapter.selectedPositions.forEach {
                options.add((adapter.data[it] as PartyVoteOption).option_index)
              }
            }
          }
          // If poll_type matches neither branch, options stays empty and poll is still called.
          dialog.viewModel.poll(dialog.voteInfo.poll_id ?: "", options)
        } else {
          // has_polled is checked first, so a user who already voted gets that message whatever
          // the poll type. An unknown type with no vote shows no toast.
          if (dialog.voteInfo.has_polled) {
            ToastUtils.showToast(dialog.getString(2131889147), Toast.LENGTH_SHORT)
          } else if (dialog.voteInfo.poll_type == "poll_person") {
            ToastUtils.showToast(dialog.getString(2131887804), Toast.LENGTH_SHORT)
          } else if (dialog.voteInfo.poll_type == "poll_option") {
            ToastUtils.showToast(dialog.getString(2131887803), Toast.LENGTH_SHORT)
          }
        }
      }
    }
  }
}
