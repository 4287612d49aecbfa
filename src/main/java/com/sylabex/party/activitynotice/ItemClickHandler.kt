/*
 * Dispatches item-child taps by type, casting target to the screen that owns the list: the contact
 * dialog opens a share dialog for the tapped user, the notice and history dialogs open the tapped
 * activity's detail, and the poster activity marks the tapped poster as selected. A target of the
 * wrong class for its type throws ClassCastException.
 */
package com.sylabex.party.activitynotice

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ActivityNoticeRouter
import helpers.ViewFinderHelper
import listeners.ItemClickListener

class ItemClickHandler(val target: Any, val type: Int) : ItemClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {
                val dialog = target as PartyActivityNoticeContactDialog
                // Nothing happens while the dialog has no activityNotice; requireContext after it
                // throws if the dialog is not attached.
                val data = dialog.activityNotice ?: return
                val context1 = dialog.requireContext()
                // The tapped item comes from the adapter passed in, and position indexes its data
                // directly, so it must lie within range.
                val uid = (adapter.data[position] as UserInfo).virtual_uid
                val source = dialog.source
                ViewFinderHelper.show(
                    context1,
                    PartyANShareDialog().apply {
                        arguments = bundleOf(
                            "info" to data,
                            "otherUid" to uid,
                            "source" to source
                        )
                    }
                )
            }
            1 -> {
                val dialog = target as PartyActivityNoticeDialog
                // Types 1 and 2 read from the dialog's own adapter rather than the adapter
                // argument.
                val data = dialog.adapter.data[position]
                val context1 = dialog.context
                if (context1 != null) {
                    ActivityNoticeRouter.openDetail(context1, data.activity_id)
                }

            }
            2 -> {
                val dialog = target as PartyActivityNoticeHistoryDialog
                val context1 = dialog.context
                if (context1 != null) {
                    val data = dialog.historyAdapter.data[position]
                    ActivityNoticeRouter.openDetail(context1, data.activity_id)
                }
            }
            else -> {
                val activity = target as PartyActivityNoticePosterActivity
                val posterAdapter = activity.posterAdapter
                posterAdapter.selectedPosition = position
                // Rebinds every row so each can redraw against the new selectedPosition, including
                // the one selected before.
                posterAdapter.notifyDataSetChanged()
            }
        }
    }
}
