/*
 * Carries out the confirmed choice of a shared confirm dialog, using the action code to decide how
 * target and payload are cast. Code 0 blocks the user of a BlockReportBottomSheetDialog, with a
 * Context as payload. Codes 1 and 2 unblock a UserInfo through a block list screen's view model.
 * Code 3 opens a music dialog and dismisses a PartyMenuDialog, and any other code unbans a party
 * member. Each branch casts without checking, so a caller passing types that do not match the code
 * gets a ClassCastException. onCancel only records analytics.
 */
package com.sylabex.ofo.business.home.report

import android.content.Context
import analytics.Analytics
import app.host.MusicTabsDialog
import app.language.PartyListAdapter
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.BlockListActivity
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyBlockListActivity
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.MenuItemAdapter
import com.sylabex.party.dialog.PartyMenuDialog
import com.sylabex.party.viewmodels.PartyMemberListModel
import com.sylabex.party.viewmodels.PartyUserModel
import dialogs.AppRouter

class ConfirmDialogCallback(val action: Int, val target: Any?, val payload: Any?) : DialogCallback {
    override fun onConfirm() {
        when (action) {
            0 -> {
                // This showLoading is paired with hideLoading in BlockReportCallback, which runs
                // on both success and failure.
                val dialog = target as BlockReportBottomSheetDialog
                dialog.showLoading()
                val event = GAEvent("click")
                event.putString("page_name", "confirm_page")
                event.putString("page_element", "block")
                Analytics.addParams(event, "type", "confirm", "campaign", "common")
                // The request runs asynchronously. The callback also gets the Context, which it
                // uses to decide whether to finish the activity afterwards.
                RequestHelper.api.create(OfoApiService::class.java).block(
                    mapOf(
                        "other_user_id" to dialog.user!!.user_id,
                        "source" to "real_homepage",
                    )
                ).enqueue(BlockReportCallback(dialog, payload as Context))
            }
            1 -> {
                // Code 1 unblocks by user_id on the main block list. Code 2 below uses virtual_uid
                // on the party block list instead.
                val listActivity = target as BlockListActivity
                listActivity.showLoading()
                (listActivity.viewModel as UserViewModel).unblock((payload as UserInfo).user_id)
                val event = GAEvent("click")
                event.putString("page_name", "confirm_page")
                event.putString("page_element", "unblock")
                Analytics.addParams(event, "type", "confirm", "campaign", "common")
            }
            2 -> {
                val listActivity = (target as PartyBlockListActivity)
                listActivity.showLoading()
                (listActivity.viewModel as PartyUserModel).unblock((payload as UserInfo).virtual_uid)
            }
            3 -> {
                // target only supplies the context for routing. The menu dialog is dismissed after
                // the new dialog is pushed.
                AppRouter.push((target as MenuItemAdapter).getContext(), MusicTabsDialog())
                (payload as PartyMenuDialog).dismissAllowingStateLoss()
            }
            else -> {
                val adapter = target as PartyListAdapter
                (adapter.payload as PartyMemberListModel).unban(
                    payload as UserInfo,
                    ((adapter.helper as PartySession).room.id ?: "")
                )
                PartyListAdapter.trackRelieveClick("comfirm_page", "confirm")
            }
        }
    }

    override fun onCancel() {
        when (action) {
            0 -> Analytics.addParams(
                Analytics.create(
                "click",
                "page_name", "confirm_page",
                "page_element", "block",
            ), "type", "cancel", "campaign", "common")
            1 -> Analytics.addParams(
                Analytics.create(
                "click",
                "page_name", "confirm_page",
                "page_element", "unblock",
            ), "type", "cancel", "campaign", "common")
            // Codes 2 and 3 record nothing when cancelled.
            2, 3 -> {
            }
            else -> PartyListAdapter.trackRelieveClick("comfirm_page", "cancel")
        }
    }

}
