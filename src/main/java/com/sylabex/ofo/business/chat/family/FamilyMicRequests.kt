package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ResultCallback
import kotlinx.coroutines.b0_2
import app.party.callbacks.PartyRoomHolder

class FamilyMicRequests : PartyRoomHolder() {

    /**
     * Only family_id reaches the request; index and byServer are not sent. The callback gets
     * exactly one of onSuccess or onFailure.
     */
    fun takeMic(index: Int, byServer: Boolean, callback: ResultCallback) {
        val args = mutableMapOf<String, Any?>("family_id" to familyRoom.familyId)
        val errorAction: () -> Unit = { callback.onFailure() }
        val onTaken: () -> Unit = { callback.onSuccess() }
        RequestHelper.request(
            b0_2.c,
            { FamilyApiCompat.service.upMic(args) },
            { onTaken() },
            { errorAction() },
        )
    }

    /**
     * Same request shape as takeMic. A null callback makes the request fire-and-forget.
     */
    fun leaveMic(index: Int, callback: ResultCallback?) {
        val args = mutableMapOf<String, Any?>("family_id" to familyRoom.familyId)
        val errorAction: () -> Unit = { callback?.onFailure() }
        val onLeft: () -> Unit = { callback?.onSuccess() }
        RequestHelper.request(
            b0_2.c,
            { FamilyApiCompat.service.downMic(args) },
            { onLeft() },
            { errorAction() },
        )
    }

}
