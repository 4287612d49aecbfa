/*
 * Decides how a route into a party room is handled. It reads a room id or a serialized PartyRoom
 * from the request, plus optional recommendation extras, and packs those extras into a parameter
 * map. It then does one of four things: stops when there is no room or a match is running, enters
 * fresh when no session exists, quits and ends the current session before entering a different
 * room, or lets the current session's room open. The companion flags,
 * PartyChatActivity.currentRoom and PartyModel's session are state shared with the rest of the
 * party code.
 */
package com.sylabex.party.net

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.D_2
import com.didi.drouter.router.h_2
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import extras.RequestExtras
import app.router.safety.RouteFilter
import kotlinx.coroutines.GlobalScope
import views.ViewFinder

class PartyChatInterceptor : RouteFilter, interceptor.RouteInterceptor {

    override fun intercept(request: h_2): Boolean = accept(request)

    override fun accept(request: h_2): Boolean {
        // The "data" extra is optional; anything that is not a PartyRoom leaves partyRoomParcel
        // null.
        val partyRoomParcel = (request.b as Bundle).getSerializable("data") as? PartyRoom
        // The id lookup wins; only when it yields null is the parcel's id used, and with neither
        // present param is the empty string.
        val param: String = request.r("id") ?: partyRoomParcel?.id.orEmpty()

        val lockParam = RequestExtras.getString(request, "lock")
        val fromParamParam = RequestExtras.getString(request, "fromParam")
        RequestExtras.getString(request, "clickAvatarType")
        val tabParam = RequestExtras.getString(request, "tab")
        val recSource = RequestExtras.getString(request, "rec_source")
        val recScore = RequestExtras.getString(request, "rec_score")
        val filterTags = (request.b as Bundle).getIntegerArrayList("filter_tags")

        val friendUid = RequestExtras.getString(request, "friend_uid")
        val recTag = RequestExtras.getString(request, "rec_tag")
        val recSource2 = RequestExtras.getString(request, "rec_source")
        val luckyBagSenderUid = RequestExtras.getString(request, "lucky_bag_sender_uid")


        // rec_source is always in the map, even when empty; every other extra is added only when
        // non-empty, and filter_tags only when the bundle holds the list. For example, recScore ""
        // and friendUid "42" give keys rec_source and friend_uid only.
        val reqParams = hashMapOf<String, Any>(
            "rec_source" to recSource,
        )
        if (recScore.isNotEmpty()) {
            reqParams["rec_score"] = recScore
        }

        if (filterTags != null) {
            reqParams["filter_tags"] = filterTags
        }
        if (friendUid.isNotEmpty()) {
            reqParams["friend_uid"] = friendUid
        }
        if (recTag.isNotEmpty()) {
            reqParams["rec_tag"] = recTag
        }
        if (recSource2.isNotEmpty()) {
            reqParams["rec_source"] = recSource2
        }
        if (luckyBagSenderUid.isNotEmpty()) {
            reqParams["lucky_bag_sender_uid"] = luckyBagSenderUid
        }

        // Neither an id nor a room: the method only logs and returns true, and no request is made.
        if (TextUtils.isEmpty(param) && partyRoomParcel == null) {
            val builder = StringBuilder()
            val message = "must provide roomId or roomInfo"
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PartyChatInterceptor") && !TextUtils.isEmpty(text)) {
                LogUtils.printLog(3, 2, "PartyChatInterceptor", text)
            }
            return true
        }

        // A running match blocks entering any room; the user gets a toast instead.
        if (MatchManager.currentMatch != null) {
            ToastUtils.showToast(ViewFinder.getString(R.string.hotgirl_opabc), 0, 3)
            return true
        }

        LogUtils.d("PartyChatInterceptor", arrayOf("fromParam: $fromParamParam"), 2)
        val session = PartyModel.getInstance().currentSession
        // With no session, currentRoom is cleared and the room is entered from scratch.
        if (session == null) {
            LogUtils.d("PartyChatInterceptor", arrayOf("start enter room:${param}"), 2)
            PartyChatActivity.currentRoom = null
            enterRoom(param, fromParamParam, request, partyRoomParcel, lockParam, tabParam, reqParams)
            return true
        }

        val chatActivity = PartyChatActivity.currentRoom
        // From here currentRoom points at the live session's room.
        PartyChatActivity.currentRoom = session.room
        // session not null, check can open the room?
        if (session.room.id != param) {
            // different room, close last room first
            if (partyRoomParcel == null || partyRoomParcel != session.room) {
                // The ids differ and the parcel is absent or not equal to the session's room.
                // Example: session in "A", param "B", no parcel, so A is quit with source
                // "change_room" (both callbacks ignored), the session is ended locally, and B is
                // entered. A parcel equal to the session's room skips this and reopens the current
                // room.
                val id = session.room.id
                quitParty(id, "change_room", {}, {})
                PartyModel.getInstance().endSession(session, 1)
                enterRoom(param, fromParamParam, request, partyRoomParcel, lockParam, tabParam, reqParams)
                return true
            }
        }
        LogUtils.d("PartyChatInterceptor", arrayOf("open party room"), 2)

        // Reset each time an already-joined room is allowed to open.
        isBackListRoomWindow = false
        // instance is force-unwrapped, so a null helper throws here. While a family voice session
        // exists, the first FamilyConversationActivity found is finished before the route
        // continues.
        if (FamilyVoiceHelper.instance!!.session != null) {
            D_2.i.c()
                .firstOrNull { it is FamilyConversationActivity }?.finish()

            return false
        }
        return false
    }


    companion object {
        @JvmField
        var isBackListRoomWindow = false

        /** True from a room's info arriving until its entry fails. */
        @JvmField
        var openingRoom = false
    }


    /**
     * Nothing happens without a current activity: no loading, no event and no request. Loading
     * shows only on a BaseActivity. The success handler runs only for a non-null room. The failure
     * handler receives this call's inputs.
     */
    fun enterRoom(
        param: String,
        fromParamParam: String,
        request: h_2,
        partyRoomParcel: PartyRoom?,
        lockParam: String,
        tabParam: String,
        reqParams: HashMap<String, Any>
    ) {
        val currentActivity = LiveDataUtils.getCurrentActivity()
        if (currentActivity != null) {
            if (currentActivity is BaseActivity) {
                (currentActivity as BaseActivity).showLoading()
            }
            GAEvent("party_room")
                .putString("action", "enter_party_room")
                .putString("type", "enter_party_room")
                .track()
            RequestHelper.request(
                GlobalScope,
                {
                    enterRoomRequest(
                        param,
                        fromParamParam,
                        lockParam,
                        tabParam,
                        extMap = reqParams
                    )
                },
                { room -> room?.let(EnterRoomSuccessHandler(this, currentActivity, request)) },
                EnterRoomFailureHandler(
                    currentActivity,
                    fromParamParam,
                    param,
                    reqParams,
                    partyRoomParcel,
                    lockParam
                )
            )
        }
    }
}
