/*
 * Mirrors the latest heating room detail into the session room's heating_info, ignoring null
 * details or details without using_cards.
 */
package com.sylabex.party

import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.heat.HeatingRoomDetail

/**
 * Copies the heating card counts into room.heating_info and adds a
 * "party_heat_room_end_tip" message when the cards run out.
 */
internal class HeatingCardsHandler(
    private val activity: PartyChatActivity
) : (com.sylabex.party.heat.HeatingRoomDetail?) -> Unit {
    override fun invoke(data: com.sylabex.party.heat.HeatingRoomDetail?) {
        if (data == null) return
        val cardsInfo = data.using_cards ?: return

        // Read before num is overwritten below, so the end tip is added only when the count goes
        // from positive to zero or less, not on every empty update.
        val hadCardsBefore = activity.partySession.room.heating_info.num > 0

        if (cardsInfo.num <= 0 && hadCardsBefore) {
            activity.partySession
                .addChatMessage(ChatMessage("party_heat_room_end_tip"))
        }

        activity.partySession.room.heating_info.num = cardsInfo.num
        activity.partySession.room.heating_info.exposure_num = cardsInfo.exposure_num
        activity.partySession.room.heating_info.total_exposure = cardsInfo.total_exposure
    }
}
