package com.sylabex.ofo.business.chat

import android.view.View
import common.Router
import dialogs.DialogUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.im.VoiceRoomMessageListActivity
import io.rong.imlib.model.Conversation

/**
 * One listener type serves several views, and action picks the behaviour. Any value outside 0 to 5
 * just finishes the activity.
 */
class OfoConversationClickListener(
    val activity: OfoConversationActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.toggleProfileCard(true, true)
            1 -> {
                // Inside apply, `activity` is the dialog's own; the conversation screen is host.
                val host = activity
                DialogUtils.show(
                    UserProfileDialogFragment().apply {
                        targetId = host.targetId
                        targetUser = host.otherUserInfo
                        // The dialog is always typed PRIVATE, even for a love group. isGroup and
                        // petUser are only overridden when isLoveGroup is true.
                        conversationType = Conversation.ConversationType.PRIVATE
                        if (host.isLoveGroup()) {
                            isGroup = host.isLoveGroup()
                            petUser = null

                        }
                        this.chatRequest = host.chatRequestBean
                        // An empty chat history is not passed, so the dialog keeps its own
                        // messages value.
                        if (host.chatItems.isNotEmpty()) {
                            this.messages = host.chatItems
                        }

                    }, activity
                )
            }
            2 -> activity.openProfile()
            3 -> activity.openProfile()
            4 -> {
                com.google.android.gms.measurement.internal.a.f("all", "im_floating").apply {
                    // The target id is logged as group_id for love groups and as other_gened_id
                    // otherwise. Action 5 uses the same keys.
                    if (activity.isLoveGroup()) {
                        putString("group_id", activity.targetId)
                    } else {
                        putString("other_gened_id", activity.targetId)
                    }
                    putString("type", "close")
                    setCampaign("im")
                    track()
                }
                // The message list is only opened when a party chat is in the stack without one
                // already, so closing lands there instead of stacking a second list.
                if (LiveDataUtils.isInStack(PartyChatActivity::class.java) &&
                    !LiveDataUtils.isInStack(VoiceRoomMessageListActivity::class.java)) {
                    Router.build("/party/message_list").navigate(null)

                }
                activity.finish()
            }
            5 -> {
                com.google.android.gms.measurement.internal.a.f("all", "im_floating").run {
                    if (activity.isLoveGroup()) {
                        putString("group_id", activity.targetId)
                    } else {
                        putString("other_gened_id", activity.targetId)
                    }
                    putString("type", "enlarge")
                    setCampaign("im")
                    track()
                }
                // Enlarging switches the display mode and keeps the activity open, unlike action
                // 4.
                activity.applyDisplayMode(1)
            }
            else -> activity.finish()
        }
    }
}
