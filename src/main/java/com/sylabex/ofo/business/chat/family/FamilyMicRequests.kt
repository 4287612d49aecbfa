package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ResultCallback2
import kotlinx.coroutines.GlobalScope
import app.party.callbacks.PartyRoomHolder

class FamilyMicRequests : PartyRoomHolder() {

    /**
     * Only family_id reaches the request; index and byServer are not sent. The callback gets
     * exactly one of onSuccess2 or onFailure (with the server's code and message).
     */
    fun takeMic(index: Int, byServer: Boolean, callback: ResultCallback2) {
        val args = mutableMapOf<String, Any?>("family_id" to familyRoom.familyId)
        RequestHelper.request(
            GlobalScope,
            { FamilyApiCompat.service.upMic(args) },
            UpMicOnSuccess(TakeMicSuccess(callback)),
            UpMicOnError(TakeMicError(callback)),
        )
    }

    /**
     * Same request shape as takeMic. A null callback makes the request fire-and-forget.
     */
    fun leaveMic(index: Int, callback: ResultCallback2?) {
        val args = mutableMapOf<String, Any?>("family_id" to familyRoom.familyId)
        RequestHelper.request(
            GlobalScope,
            { FamilyApiCompat.service.downMic(args) },
            DownMicOnSuccess(LeaveMicSuccess(callback)),
            DownMicOnError(LeaveMicError(callback)),
        )
    }

}
