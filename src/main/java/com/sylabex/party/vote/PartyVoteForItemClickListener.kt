/*
 * Handles taps on list rows in the vote dialog. Kind 0 works on the person adapter and kind 2 on
 * the option adapter. Each passes the tapped position and the poll's is_single flag to
 * selectPosition, then syncs the footer. The footer becomes selected when any position is
 * selected, which the submit listener reads as permission to vote. Its text shows either a
 * count-formatted string or a default string. Other kinds only call dismissIfFinished.
 */
package com.sylabex.party.vote

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

class PartyVoteForItemClickListener(
  val dialog: PartyVoteForDialog, val kind: Int
) : ItemClickListener {

  override fun onItemClick(
    quickAdapter: BaseQuickAdapter<*, *>,
    view: View, i: Int
  ) {
    when (kind) {
      0 -> {
        dialog.dismissIfFinished()
        // If personAdapter is null, the call is skipped and the footer is treated as having
        // nothing selected.
        dialog.personAdapter?.selectPosition(i, dialog.voteInfo.is_single)
        (dialog.binding.footerView as TextView).isSelected = dialog.personAdapter?.selectedPositions?.isNotEmpty() == true
        (dialog.binding.footerView as TextView).text = when {
          dialog.personAdapter?.selectedPositions?.isNotEmpty() == true -> {
            // The number of selected positions is the format argument. For example, three chosen
            // rows pass 3.
            dialog.getString(
              2131889036, dialog.personAdapter!!.selectedPositions.size
            )
          }

          else -> {
            dialog.getString(2131889033)
          }
        }
      }

      2 -> {
        dialog.dismissIfFinished()
        // This branch mirrors kind 0 but against optionAdapter. Kind 1 has no branch and falls
        // through to the last one.
        dialog.optionAdapter?.selectPosition(i, dialog.voteInfo.is_single)
        (dialog.binding.footerView as TextView).isSelected = dialog.optionAdapter?.selectedPositions?.isNotEmpty() == true
        (dialog.binding.footerView as TextView).text = when {
          dialog.optionAdapter?.selectedPositions?.isNotEmpty() == true -> {
            dialog.getString(
              2131889036, dialog.optionAdapter!!.selectedPositions.size
            )
          }

          else -> {
            dialog.getString(2131889033)
          }
        }
      }

      else -> {
        dialog.dismissIfFinished()
      }
    }
  }
}
