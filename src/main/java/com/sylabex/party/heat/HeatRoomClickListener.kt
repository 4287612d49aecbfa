/*
 * Handles clicks on the heat-room screen, with behaviour chosen by the type given at construction.
 * Type 0 asks the activity's view model to use a heating card on the current session's room, shows
 * loading and sends a tracking event. Any other type finishes the activity.
 */
package com.sylabex.party.heat

import android.view.View
import androidx.work.n_2

class HeatRoomClickListener(
    val activity: PartyHeatRoomActivity,
    val type: Int,
) : View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // DEFAULT_INDEX uses a heating card on the current room; any other type closes the screen
    override fun onClick(v: View?) {
        when (type) {
            DEFAULT_INDEX -> {
                // The label is "adding_one_more_card" only when using_cards.num is above zero. It
                // is "heat_my_room_now" otherwise, including when the detail or using_cards is
                // null. For example, num 2 gives "adding_one_more_card" and num 0 gives
                // "heat_my_room_now". The same rule is repeated for the tracked page element
                // below, so the two must be changed together.
                activity.viewModelLazy.useHeatingRoom(
                    activity.partySession.room.id,
                    activity.heatingRoomDetail?.using_cards?.let { if (it.num > 0) "adding_one_more_card" else "heat_my_room_now" } ?: "heat_my_room_now"
                )
                activity.showLoading()
                val event = n_2.f()
                event.setPageName("heat_room")
                event.setPageElement(activity.heatingRoomDetail?.using_cards?.let {  if (it.num > 0) "adding_one_more_card" else "heat_my_room_now" }?: "heat_my_room_now")
                event.setCampaign("party")
                // If using_cards is null, Kotlin's toString on a null Int yields the text "null".
                event.putString("heat_card_num", activity.heatingRoomDetail?.using_cards?.num.toString())
                event.track()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
