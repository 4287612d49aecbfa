/*
 * Completes room creation: it calls PaymentManager.updateAccountInfo, hides loading, routes to
 * "/party/room" with the new room's id, finishes the activity, and posts the room on the EventBus
 * wrapped in PartyRoomHolder.
 */
package com.sylabex.party

import AppRouter.Router2
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.PartyRoom
import eventbus.EventBus

class PartyRoomCreatedCallback(private val activity: CreatePartyActivity) : Function1<PartyRoom, Unit> {
    override fun invoke(result: PartyRoom) {
        PaymentManager.updateAccountInfo()
        activity.hideLoading()
        Router2.build("/party/room").u("id", result.id)
            .s(1, "from").A(null)
        activity.finish()
        EventBus.getDefault().post(PartyRoomHolder(result))
    }
}
