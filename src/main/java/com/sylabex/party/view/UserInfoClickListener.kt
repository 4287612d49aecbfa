/*
 * Click handler for a user entry that picks one of three actions by type. Type 0 opens the member
 * profile dialog in the top active context. Type 1 opens the ranking page for the current party
 * room. Any other value logs a chat-list click event and opens a private conversation with the
 * user. The profile and ranking branches do nothing without a top context or current room, and the
 * chat branch skips routing when there is no current activity.
 */
package com.sylabex.party.view

import android.os.Bundle
import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.ranking.PartyRankingNavigator
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import tracker.ActivityTracker

class UserInfoClickListener(private val user: UserInfo, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                ActivityTracker.topActiveContext()?.let {
                    PartyDialogHelper.showMemberProfileDefaultSource(it, user.virtual_uid, true)
                }
            }

            1-> {
                PartyModel.getInstance().currentSession?.room?.let { room ->
                    user.local_rank_info.also { rank ->
                        if (rank == null) {
                            PartyRankingNavigator.openRanking(v.context, room.id, "public_screen_identification", 8)
                        } else {
                            // A missing rank_type falls back to week and a missing rank falls back
                            // to 1. For example, an entry with only rank = 3 opens the week
                            // ranking at position 3.
                            PartyRankingNavigator.openRankingAt(v.context, room.id, rank.rank_type
                                    ?: "week", (rank.rank ?: 1), "public_screen_identification")
                        }
                    }
                }
            }

            else -> {
                GAEvent("click").apply {
                    put("page_name", "chat_list")
                    put("page_element", "online_friend")
                    put("other_user_id", user.user_id)
                    put("campaign", "im")
                    track()
                }
                LiveDataUtils.currentActivity()?.let {activity ->
                    OfoConversationActivity.pendingSource = "chat_list_online"
                    RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, user.gened_id, Bundle.EMPTY)
                }
            }
        }

    }
}
