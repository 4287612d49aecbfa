/*
 * Top-level wrappers that expose party-room network calls in callback style, visible to Java under
 * the class name ApiCompatKt. Six of them build a PartyApi from RequestHelper.api on each call and
 * run it through RequestHelper.requestSingle, wiring the response to a no-argument success
 * callback and any error to the error callback. The other four use RequestHelper.request on
 * GlobalScope with null in the last slot and take no error callback.
 */
@file:JvmName("ApiCompatKt")

package com.sylabex.party.net

import com.sylabex.party.entity.PartyRoom
import app.party.callbacks.ErrorCallback
import app.party.callbacks.ForceMicOffAction
import app.party.callbacks.SuccessCallback
import com.sylabex.ofo.business.home.report.ReportActionFunction
import com.sylabex.ofo.business.home.report.ReportDeferredAction
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope

fun acceptToMicNew(map: HashMap<String, Any>, callback: ForceMicOffAction, errorAction: ErrorCallback) {
    RequestHelper.requestSingle(
        { RequestHelper.api.create(PartyApi::class.java).acceptInviteMic(map) },
        { callback() },
        { errorAction(it) }
    )
}

fun changeMute(
    map: HashMap<String, Any>,
    callback: ReportDeferredAction,
    errorAction: ReportActionFunction
) {
    RequestHelper.requestSingle(
        { RequestHelper.api.create(PartyApi::class.java).changeMute(map) },
        { callback() },
        { errorAction(it) }
    )
}

fun chatMicAction(map: HashMap<String, Any>, callback: SuccessCallback, errorAction: ErrorCallback) {
    RequestHelper.requestSingle(
        { RequestHelper.api.create(PartyApi::class.java).chatMicAction(map) },
        { callback() },
        { errorAction(it) }
    )
}

fun checkMembers(params: HashMap<String, Any>, callback: ReportDeferredAction) {
    // Runs the CheckMembersRequest built from params and drops its result, calling the callback
    // with no argument.
    RequestHelper.request(
        GlobalScope,
        { CheckMembersRequest(params)() },
        { callback() },
        null
    )
}

fun forceLeaveMicAction(map: HashMap<String, Any>, callback: SuccessCallback, errorAction: ErrorCallback) {
    // Sends the map unchanged to PartyApi.kickAndLockMic.
    RequestHelper.requestSingle(
        { RequestHelper.api.create(PartyApi::class.java).kickAndLockMic(map) },
        { callback() },
        { errorAction(it) }
    )
}

fun getPartyInfo(partyId: String, callback: (PartyRoom) -> Unit) {
    // The PartyRoom from PartyInfoRequest goes straight to the callback. GlobalScope ties the call
    // to no screen, so it can finish after the caller is gone.
    RequestHelper.request(
        GlobalScope,
        { PartyInfoRequest(partyId)() },
        { callback(it) },
        null
    )
}

fun getPartyMemberNumber(id: String, callback: ReportActionFunction) {
    RequestHelper.request(
        GlobalScope,
        { PartyMemberNumberRequest(id)() },
        { callback(it) },
        null
    )
}

fun getToken(params: HashMap<String, Any>, callback: (Any?) -> Any?) {
    RequestHelper.request(
        GlobalScope,
        { RequestHelper.api.create(PartyApi::class.java).getToken(params) },
        { callback(it) },
        null
    )
}

fun inviteToMicNew(map: HashMap<String, Any>, callback: SuccessCallback, errorAction: ErrorCallback) {
    RequestHelper.requestSingle(
        { RequestHelper.api.create(PartyApi::class.java).chatInviteToMic(map) },
        { callback() },
        { errorAction(it) }
    )
}

fun quitParty(
    partyId: String, source: String, callback: () -> Unit, errorAction: (Any?) -> Unit
) {
    // Unlike the other wrappers, this one sends partyId and source as separate arguments rather
    // than as a map.
    RequestHelper.requestSingle(
        { RequestHelper.api.create(PartyApi::class.java).quitParty(partyId, source) },
        { callback() },
        { errorAction(it) }
    )
}
