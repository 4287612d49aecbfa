/*
 * Turns taps on the red-packet dialog's option lists into selection changes on the dialog's
 * adapters. For the diamond list (0) and the countdown list (1), a tap on a new row is first
 * checked by dialog.validateAmount, using the tapped row plus the other list's current row. The
 * selection moves only when that call returns false. Any other value selects the target row at
 * once.
 */
package com.sylabex.party.redpacket

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Item click handler for the option lists of [PartySendRedPacketDialog]; [value] picks the list. */
class RedPacketItemClickListener(private val dialog: PartySendRedPacketDialog, private val value: Int) : OnItemClickListener
{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (value) {
            0 -> {
                val diamondAdapter = dialog.diamondAdapter
                // A tap on the row that is already selected does nothing. When the diamond adapter
                // is null, the check still runs, but there is nothing to update.
                if (diamondAdapter == null || diamondAdapter.getSelectedPosition() != i) {
                    val countdownAdapter = dialog.countdownAdapter
                    // If there is no countdown adapter, its row counts as 0. For example, tapping
                    // diamond row 2 checks validateAmount(2, 0).
                    if (!dialog.validateAmount(i, countdownAdapter?.getSelectedPosition() ?: 0)) {
                        dialog.diamondAdapter?.setSelectedPosition(i)
                    }
                }
            }
            1 -> {
                val countdownAdapter = dialog.countdownAdapter
                if (countdownAdapter == null || countdownAdapter.getSelectedPosition() != i) {
                    val diamondAdapter = dialog.diamondAdapter
                    // This mirrors the diamond case with the arguments swapped: diamond row first,
                    // tapped countdown row second. A missing diamond adapter counts as row 0.
                    if (!dialog.validateAmount(diamondAdapter?.getSelectedPosition() ?: 0, i)) {
                        dialog.countdownAdapter?.setSelectedPosition(i)
                    }
                }
            }
            else -> {
                // Target selection is never validated, and it does not redraw any other list.
                dialog.targetAdapter?.setSelectedPosition(i)
            }
        }
    }
}
