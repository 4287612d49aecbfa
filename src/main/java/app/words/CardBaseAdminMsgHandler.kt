/*
 * Handles an incoming room message for the party room card, but only when the sender is an admin,
 * the host or the official account. The subclass's kind picks both the expected message name and
 * the branch taken. Kind 0 reads a view message that can change the room mode, which resizes the
 * shared mic status map and redraws the mic layout, or that can announce a password lock. Any
 * other kind replaces the mic status map with a sequenced snapshot. All state lives in
 * PartyRoomCardHelper, so messages are dropped until its currentRoom is set.
 */
package app.words

import android.text.TextUtils
import app.context.AppHelper
import app.eventbus.EventDispatcher
import app.handlers.RoomCardHandlerType
import app.party.message.RtmMessageWrapper
import com.sylabex.R
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyStringEvent
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyMicInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.roomcard.RoomCardMicLayout

abstract class CardBaseAdminMsgHandler {

    fun handle(message: RtmMessageWrapper) {
        // The cast throws ClassCastException if a subclass does not also implement
        // RoomCardHandlerType.
        val kind = (this as RoomCardHandlerType).kind
        var userId: String? = null
        // The list holds exactly one name, so the loop below makes at most one full check.
        val PARTY_MUTE_MSG = listOf(
            when (kind) {
                0 -> "party_public_words"
                else -> "mic_info"
            }
        )
        var nameMsgOfAdmin: String? = null
        val iterator = PARTY_MUTE_MSG.iterator()
        // The loop breaks with nameMsgOfAdmin set when the sender is in currentRoom.admins,
        // matches the host's virtual_uid, or equals the official string ignoring case. Otherwise
        // the next pass finds no element and clears it.
        while (true) {
            if (!iterator.hasNext()) {
                // sender is neither admin, host nor the official account
                nameMsgOfAdmin = null
                break
            }
            val next = iterator.next()
            nameMsgOfAdmin = next
            userId = message.member.getUserId()
            val currentRoom = PartyRoomCardHelper.currentRoom
            if (currentRoom != null) {
                val list = currentRoom.admins
                if (list != null) {
                    if (list.contains(userId)) {
                        break
                    }
                }
            }
            val partyInfo = PartyRoomCardHelper.currentRoom
            var host_uid: String? = null
            if (partyInfo != null) {
                val host = partyInfo.getHost()
                if (host != null) {
                    host_uid = host.virtual_uid
                }
            }
            if (TextUtils.equals(userId, host_uid)) {
                break
            }
            if (AppHelper.getApp().getString(R.string.official).equals(userId, ignoreCase = true)) {
                break
            }
        }

        // A null name means the sender is not permitted, so the message is ignored.
        nameMsgOfAdmin ?: return
        PartyRoomCardHelper.currentRoom ?: return
        val onReceiveMsg_type: String = "onReceiveMsg: " + message.type
        val receiveLogBuilder = StringBuilder()
        if (!TextUtils.isEmpty(onReceiveMsg_type)) {
            receiveLogBuilder.append(onReceiveMsg_type)
        }
        val receiveLog = receiveLogBuilder.toString()
        if (!TextUtils.isEmpty("CardBaseAdminMsgHandler") && !TextUtils.isEmpty(receiveLog)) {
            LogUtils.log(3, 2, "CardBaseAdminMsgHandler", receiveLog)
        }
        when (kind) {
            0 -> {
                val compatMessage = message.getRawData() as CompatViewMessage? ?: return

                if (compatMessage.type == "change_room_mode") {
                    val currentRoom2 = PartyRoomCardHelper.currentRoom
                    if (currentRoom2 != null) {
                        // The !! throws NullPointerException if a change_room_mode message carries
                        // no room_mode.
                        currentRoom2.room_mode = compatMessage.room_mode!!
                    }
                    val refreshMicMode = "refreshMicMode " + PartyRoomCardHelper.currentRoom?.room_mode
                    val refreshLogBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(refreshMicMode)) {
                        refreshLogBuilder.append(refreshMicMode)
                    }
                    val refreshLog = refreshLogBuilder.toString()
                    if (!TextUtils.isEmpty("PartyRoomCardHelper") && !TextUtils.isEmpty(refreshLog)) {
                        LogUtils.log(3, 2, "PartyRoomCardHelper", refreshLog)
                    }
                    val currentRoom3 = PartyRoomCardHelper.currentRoom
                    // Mode 4 gives 15 slots, mode 5 gives 5, and any other mode, or no room, gives
                    // 10. For example, a 10-entry map in mode 5 loses keys 9 down to 5 and keeps
                    // keys 0 to 4.
                    var listCount = 10
                    if (currentRoom3 != null && currentRoom3.room_mode == 4) {
                        listCount = 15
                    } else if (currentRoom3 != null && currentRoom3.room_mode == 5) {
                        listCount = 5
                    }
                    // Keys are treated as 0 to size-1, so each new slot is keyed by the current
                    // size.
                    while (PartyRoomCardHelper.micStatusMap.size < listCount) {
                        val list2 = PartyRoomCardHelper.micStatusMap
                        list2[list2.size] = MicStatus()
                    }
                    // Each pass removes the highest key, size-1, until the count fits.
                    while (PartyRoomCardHelper.micStatusMap.size > listCount) {
                        val list3 = PartyRoomCardHelper.micStatusMap
                        list3.remove(list3.size - 1)
                    }
                    val newMap = PartyRoomCardHelper.micStatusMap

                    val cardView = PartyRoomCardHelper.cardView
                    if (cardView != null) {
                        val currentRoom4 = PartyRoomCardHelper.currentRoom
                        // Mode 1 is used if the room was cleared in the meantime.
                        cardView.updateMicLayout(currentRoom4?.room_mode ?: 1, newMap)
                    }
                }
                // This is checked separately from change_room_mode and posts a "lock" event for
                // other listeners.
                if (compatMessage.type == "pwd_set") {
                    EventDispatcher.getInstance().post(PartyStringEvent("lock"))
                }
            }
            else -> {
                // A missing or non-Int seq parameter throws here.
                val seq =
                    (message.params["seq"] as Int?)!!.toLong()
                // skip mic info older than the last applied sequence
                if (PartyRoomCardHelper.joinTime > seq && Math.abs(seq - PartyRoomCardHelper.joinTime) < 10000) {
                    val ignoreMessage = "ignore old seq:$seq"
                    val ignoreLogBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(ignoreMessage)) {
                        ignoreLogBuilder.append(ignoreMessage)
                    }
                    val ignoreLog = ignoreLogBuilder.toString()
                    if (!TextUtils.isEmpty("CardMicInfoHandler") && !TextUtils.isEmpty(ignoreLog)) {
                        LogUtils.log(3, 2, "CardMicInfoHandler", ignoreLog)
                    }
                    return
                }
                val stringObjectMap = PartyRoom.toMicStatusMap(message.getRawData() as Map<Int, PartyMicInfo>)
                // Storing seq makes later, older snapshots be ignored. The whole map is replaced
                // with a mutable copy before the mic count and badge view are refreshed.
                PartyRoomCardHelper.joinTime = seq
                PartyRoomCardHelper.micStatusMap = stringObjectMap.toMutableMap()
                PartyRoomCardHelper.updateMicCount()
                val cardView = PartyRoomCardHelper.cardView
                if (cardView != null) {
                    (cardView.binding.badgeView as RoomCardMicLayout).updateMicStatuses(stringObjectMap)
                }
            }
        }
    }


}
