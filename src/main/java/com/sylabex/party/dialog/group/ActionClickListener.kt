/*
 * Handles taps on the member group join dialog, with the behaviour fixed by the action code given
 * at construction. A join sends an event, asks the view model to join, follows the room if it
 * isn't followed yet, then shows loading. Any other code opens the FAQ URL from the app config.
 * Session, source and view models are read off the dialog at click time, so `partySession` must
 * already be set.
 */
package com.sylabex.party.dialog.group

import android.view.View
import androidx.work.n_2
import com.sylabex.config.AppConfigManager
import util.Router2

class ActionClickListener(
    private val dialog: JoinMemberGroupDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_JOIN -> {
                val event = n_2.f()
                event.setPageName("member_group_join")
                event.setCampaign("party")
                event.setPageElement("join")
                event.putString("source", dialog.source)
                event.send()
                // The same room id is used for both the join and the follow requests.
                val id = dialog.partySession.room.id
                dialog.memberGroupViewModel.joinMemberGroup(id, dialog.source ?: "")
                // The join request goes out either way; a follow is added only for rooms not yet
                // followed.
                if (!dialog.partySession.room.is_followed) {
                    dialog.chatViewModel.followParty(
                        dialog.partySession.room.id,
                        "",
                        true
                    )
                }
                // Loading stays visible until the dialog's error or joined observer hides it.
                dialog.showLoading()
            }
            else -> {
                // Every action other than ACTION_JOIN ends up here, not only ACTION_READ_MORE.
                Router2.build("/browser")
                    .putExtra(
                        "url",
                        AppConfigManager.getAppConfig().member_group_faq_url
                    )
                    .start(dialog.context)
            }
        }
    }

    companion object {
        // Joins the party's member group
        const val ACTION_JOIN = 0
        // Opens the member group FAQ page
        const val ACTION_READ_MORE = 1
    }
}
