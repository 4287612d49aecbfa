/*
 * Toggles one admin candidate in or out of the selection when its icon is tapped. It keeps the
 * activity's selected-admin adapter, its title and this candidate's selected flag in step.
 * Selecting is done here, while deselecting is left to the activity's removeSelectedAdmin.
 */
package com.sylabex.party.roomreward

import android.view.View
import com.sylabex.party.medal.ClickableViewRunnable
import com.sylabex.party.ranking.ToastUtils

class ReceiverSelectListener(
    private val view: View,
    private val activity: DistributeRoomRewardActivity,
    private val receiver: PartyRewardReceiver,
    private val adapter: AdminReceiverAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (view.isClickable) {
            view.isClickable = false
            // A new pick is refused with a toast once the selected list already holds the selected
            // adapter's maximum. An already selected receiver passes this check so it can be
            // removed.
            if ((activity.binding.selectedAdminList.adapter as SelectedAdminAdapter).getSelectedReceivers().size == (activity.binding.selectedAdminList.adapter as SelectedAdminAdapter).getMaxSelectCount() && !receiver.selected) {
                ToastUtils.showToast(activity.getString(R.string.maxSelectTips, adapter.getMaxSelectCount()))
            } else {
                // The receiver is marked selected by matching userId in the candidate list, and
                // that list is then redrawn so its toggle shows the new state.
                if (!receiver.selected) {
                    val selectedReceiver = adapter.getReceivers()[position]
                    val selectedAdapter = activity.binding.selectedAdminList.adapter as SelectedAdminAdapter
                    if (selectedAdapter.getSelectedReceivers().size < selectedAdapter.getMaxSelectCount()){
                        selectedAdapter.getSelectedReceivers().add(selectedReceiver)
                        selectedAdapter.notifyDataSetChanged()
                        selectedAdapter.getActivity().apply {
                            // The title shows count over maximum, for example 2/3 after the second
                            // of three picks, and the empty placeholder is hidden.
                            binding.selectedAdminTitle.text = getString(R.string.selectTips, "${selectedAdapter.getSelectedReceivers().size}/${selectedAdapter.getMaxSelectCount()}")
                            binding.selectedAdminEmptyIv.visibility = View.GONE
                        }
                    }
                    (activity.binding.adminList.adapter as AdminReceiverAdapter).getReceivers()
                        .first { it.userId == selectedReceiver.userId }.selected = true
                    (activity.binding.adminList.adapter as AdminReceiverAdapter).notifyDataSetChanged()
                } else {
                    activity.removeSelectedAdmin(adapter.getReceivers()[position])
                }
            }
            view.postDelayed(ClickableViewRunnable(view, 14), 500)
        }
    }
}
