/*
 * Handles a tap on the recall prompt. Action type 0 loads the current party room's invite data
 * and, depending on how long ago followers were last recalled, shows either a confirmation dialog
 * or a RecallFollowersDialog carrying that time. Any other action type only dismisses the prompt.
 * When the request fails, the loading dialog is closed and the error message is shown as a toast.
 */
package com.sylabex.party.dialog.recall

import analytics.Analytics
import android.os.Bundle
import android.view.View
import app.context.AppHelper
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import kotlinx.coroutines.GlobalScope
import app.thread.TimeUtils
import util.ViewFinder

class RecallClickListener(
    val recallView: NotifyRecallView,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val context = recallView.context
                val instance = PartyModel.getInstance()
                val currentSession = instance.currentSession
                // With no current session nothing is requested, and the prompt is just dismissed.
                if (currentSession != null) {
                    // The loading dialog is closed first in both the success and the error
                    // callback, before anything else is shown.
                    val showLoadingDialog = AppHelper.showLoadingDialog(context)
                    RequestHelper.request(GlobalScope, {
                        RequestHelper.api.create(PartyApi::class.java).getInviteFriendsList(
                            currentSession.room.id
                        )
                    }, { inviteList ->
                        showLoadingDialog.dismissAllowingStateLoss()
                        // More than 12 hours since the last recall: offer a new one
                        if (TimeUtils.currentSeconds() - inviteList.invite_follower_time > 43200L) {
                            // This impression event is tracked only on the path where a new recall
                            // is offered.
                            val event = Analytics.event(
                                "impr",
                                "page_name",
                                "party_room",
                                "page_element",
                                "recall_followers"
                            )
                            event.putString("campaign", "party")
                            event.track()
                            // Example: a last recall at 1,000,000 s with now at 1,050,000 s gives
                            // 50,000 > 43,200, so this confirmation appears. With now at 1,010,000
                            // s the gap is 10,000, and control falls through to the countdown
                            // dialog.
                            AppHelper.showDialog(
                                context,
                                "Recall Followers",
                                "Room followers and your followers will be invited into the room",
                                "Cancel",
                                "Recall",
                                ChatActionCallback(context, 11)
                            )
                            // Returning here skips the countdown dialog below.
                            return@request
                        }
                        val recallFollowersDialog = RecallFollowersDialog()
                        val bundle = Bundle()
                        // The last recall time is passed in seconds under "time", the key
                        // RecallFollowersDialog reads to compute its countdown.
                        bundle.putLong("time", inviteList.invite_follower_time.toLong())
                        recallFollowersDialog.arguments = bundle
                        ViewFinder.showDialogFragment(context, recallFollowersDialog)
                        Unit
                    }, {
                        showLoadingDialog.dismissAllowingStateLoss()
                        val message = it.message
                        if (message != null) {
                            // An error without a message shows no toast.
                            com.sylabex.party.ranking.ToastUtils.showToast(message, 0, 3)
                        }
                    })
                }
                // The prompt is dismissed as soon as the request is launched, before any result
                // arrives. The callbacks use the context read before this point.
                recallView.dismiss()
            }
            else -> recallView.dismiss()
        }
    }
}
