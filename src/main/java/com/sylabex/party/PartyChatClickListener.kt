/*
 * Handles clicks on the party chat screen. The index fixed at construction picks the action, such
 * as the reward entry, the treasure box page, room info, rankings, the tools menu, emoji dialogs,
 * following the room or the message list. Each instance is bound to one PartyChatActivity. Room
 * and session values are read from that activity when the click happens, not when the listener is
 * built. An index outside 0 to 9 does not fail; it takes the else branch and opens the message
 * list.
 */
package com.sylabex.party

import android.view.View
import androidx.work.n_2
import helpers.RouteHelper
import app.common.ViewFinder
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.dialog.PartyMenuDialog
import com.sylabex.party.dialog.animation.EmojiAnimDialog
import com.sylabex.party.dialog.animation.UnderAvatarAnimDialog
import com.sylabex.party.info.PartyInfoBottomSheetDialog
import com.sylabex.party.ranking.PartyRankingNavigator

class PartyChatClickListener(val activity: PartyChatActivity, val index: Int) : View.OnClickListener{
    override fun onClick(p0: View?) {
        when (index) {
            // Index 0 hands both the activity and the clicked view to ReOpenInfoObserver and has
            // no explicit return, so it leaves through the return after the when.
            0 -> ReOpenInfoObserver.onRoomRewardEntryClick(activity, p0)
            1 -> {
                val agentUrl = AppConfigManager.getAppConfig().party_treasure_box_url ?: ""
                // Append the current party id and the entry source to the configured URL
                val finalUrl = if (agentUrl.isNotEmpty()) {
                    // The separator depends on whether the configured URL already has a query. For
                    // "box?a=1" and room 42 the result is "box?a=1&party_id=42&source=party_top",
                    // and for "box" it is "box?party_id=42&source=party_top". With no current
                    // session the party_id value is empty.
                    StringBuilder(agentUrl)
                        .append(
                            if (agentUrl.contains("?")) {
                                "&party_id=" + (PartyModel.getInstance().currentSession?.room?.id
                                    ?: "")
                            } else {
                                "?party_id=" + (PartyModel.getInstance().currentSession?.room?.id
                                    ?: "")
                            }
                        ).toString() + "&source=party_top"
                } else ""
                AdWebLauncher.open(
                    activity,
                    finalUrl,
                    "1.8",
                    false
                )
                return
            }

            2 -> {
                ViewFinder.showDialog(activity, PartyInfoBottomSheetDialog())
                return
            }

            3 -> {
                activity.scrollToLatestMessage()
                return
            }

            4 -> {
                activity.showMemberDialog()
                return
            }

            5 -> {
                PartyRankingNavigator.open(
                    activity,
                    activity.partyRoom.id,
                    "room_top",
                    8
                )
                return
            }

            6 -> {
                // The event is tracked before the menu opens, and unlike the on-mic emoji event it
                // also records the room id.
                GAEvent("click").also {
                    it.set("page_name", "party_room")
                    it.set("page_element", "more_tools")
                    it.set("campaign", "party")
                    it.set("party_id", activity.partyRoom.id)
                    it.track()
                }
                ViewFinder.showDialog(activity, PartyMenuDialog())
                return
            }

            7 -> {
                // Only users on the mic get EmojiAnimDialog and a tracked event. Everyone else
                // gets UnderAvatarAnimDialog with no tracking.
                if (activity.partySession.isSelfOnMic()) {
                    GAEvent("click").also {
                        it.set("page_name", "party_room")
                        it.set("page_element", "on_mic_emoji")
                        it.set("campaign", "party")
                        it.track()
                    }
                    ViewFinder.showDialog(activity, EmojiAnimDialog())
                } else {
                    ViewFinder.showDialog(activity, UnderAvatarAnimDialog())
                }
                return
            }

            8 -> {
                // The host never follows its own room. The button flips the room's is_followed
                // flag.
                if (!activity.partySession.isSelfHost()) {
                    activity.partyChatModel.followParty(
                        activity.partyRoom.id,
                        "party_room_top",
                        !activity.partyRoom.is_followed
                    )
                }
                return
            }

            9 -> {
                // No state is kept here; the open or closed state belongs to chatLayout2.
                activity.binding.chatLayout2.toggle()
                return
            }

            else -> {
                // This branch logs an im_icon click and then builds the message list route.
                val eventSession = n_2.f()
                eventSession.setPageName("party_room")
                eventSession.setPageElement("im_icon")
                eventSession.setCampaign("inparty")
                eventSession.track()
                RouteHelper.build("/party/message_list")
                    .A(null)
                return
            }
        }
        return
    }
}
