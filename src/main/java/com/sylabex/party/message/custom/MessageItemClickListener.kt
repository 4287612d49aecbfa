/*
 * Handles a tap on a chat-list item for one user and picks one of three actions by kind. Kind 0
 * opens a member profile dialog. Kind 1 logs a click event and opens a private conversation. Any
 * other kind logs a click event and starts the party room screen for the user's party. The
 * constructors only set the three read-only fields, so a given listener always performs the same
 * action.
 */
package com.sylabex.party.message.custom

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.PartyDialogHelper

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import support.Router2

class MessageItemClickListener : View.OnClickListener {

    /**
     * Chooses the branch in onClick. The two-argument constructor fixes it at 0, while the
     * three-argument one takes any value, and every value other than 0 or 1 goes to the party room
     * branch.
     */
    val kind: Int
    val holder: BaseViewHolder
    val user: UserInfo

    constructor(holder: BaseViewHolder, user: UserInfo) : super() {
        kind = 0
        this.holder = holder
        this.user = user
    }

    constructor(user: UserInfo, holder: BaseViewHolder, kind: Int) : super() {
        this.kind = kind
        this.user = user
        this.holder = holder
    }

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(holder.itemView.context,
                    user.virtual_uid, true
                )
            }
            1 -> {
                val event = GAEvent("click")
                event.putString("page_name", "chat_list")
                event.putString("page_element", "new_match_friend")
                event.putString("other_user_id", user.user_id)
                // The position is read at click time rather than at construction, so it is the
                // row's adapter position when tapped. Here the value comes first and the key
                // second.
                event.putInt(holder.absoluteAdapterPosition, "idx")
                event.putString("campaign", "im")
                event.track()

                // This is a static field and is set before routing, so the conversation screen
                // opened next can read this source.
                OfoConversationActivity.pendingSource = "new_match_friend"
                RouteUtils.routeToConversationActivity(
                    LiveDataUtils.currentContext(),
                    Conversation.ConversationType.PRIVATE, user.gened_id, Bundle.EMPTY
                )
            }

            else -> {
                val event = GAEvent("click")
                event.putString("page_name", "chat_list")
                event.putString("page_element", "chat_list_header_avatar")
                event.putString("other_user_id", user.user_id)
                event.putString("party_id", user.virtual_user_info.new_party)
                event.putBoolean("is_on_mic", user.virtual_user_info.on_mic)
                event.putInt(user.virtual_user_info.follow_relation, "follow_relation")
                event.putInt(holder.absoluteAdapterPosition, "order")
                event.putString("campaign", "party")
                event.track()

                Router2.build("/party/room")
                    .putExtra("id", user.virtual_user_info.new_party)
                    .putExtra("fromParam", if (!user.is_virtual)
                        "chat_list_header_real_identity" else "chat_list_header_avatar")
                    .putExtra("friend_uid", user.user_id)
                    .start(null)
            }
        }
    }
}
