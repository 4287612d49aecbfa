/*
 * PartyRoomCardHelper is a process-wide singleton that holds the state of the one room card
 * currently attached: the room, its view, voice manager, RTM channel, join time and the mic
 * statuses keyed by seat. attach records the view and, only for a different room, launches the
 * attach work in GlobalScope. leaveRtcChannel is the matching teardown: it leaves and releases the
 * channels and resets the shared state. updateMicCount writes the occupied-seat count into
 * currentRoom, and trackEvent reports that count.
 */
package com.sylabex.party.roomcard

import kotlinx.coroutines.launch

import android.text.TextUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.ChannelActionCallback
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyRoom
import app.helper.AppHelper
import io.agora.rtm.RtmChannel
import kotlinx.coroutines.GlobalScope

object PartyRoomCardHelper {
    val SyncLock = AppHelper()
    var isRtcEnabled = true
    var isRemoteMuted = false
    var currentRoom: PartyRoom? = null
    var cardView: PartyRoomCardView? = null
    var voiceManager: CardVoiceManager? = null
    var rtmChannel: RtmChannel? = null
    var joinTime = 0L
    var micStatusMap: MutableMap<Int, MicStatus> = mutableMapOf()

    /**
     * Collects tag names in list order and formats them with List.toString, so tags "a" and "b"
     * give "[a, b]", and a null or empty list gives "[]".
     */
    fun buildTagString(room: PartyRoom): String {
        val tagInfoList = mutableListOf<String>()
        room.tag_info_list?.let { tagInfos ->
            tagInfos.forEach { tagInfo ->
                tagInfoList.add(tagInfo.name)
            }
        }
        return tagInfoList.toString()
    }

    fun trackEvent(room: PartyRoom, event: String, elementName: String) {
        GAEvent(event).also { e ->
            e.setPageName("home")
            e.setPageElement(elementName)
            e.setCampaign("party")
            e.putString("party_id", room.id)
            e.putString("tag", buildTagString(room))
            e.putString("party_name", room.name)
            // The count reflects the last updateMicCount call, not a fresh count of micStatusMap.
            e.putInt(room.localCalMicNum, "on_mic_num")
            e.putBoolean("is_hot", room.heating)
            e.putString("rec_source", room.rec_source)
            e.track()
        }
    }

    fun attach(cardView: PartyRoomCardView, newTarget: PartyRoom) {
        // The view is stored even when the room is unchanged, so a rebound view replaces the old
        // reference.
        PartyRoomCardHelper.cardView = cardView
        // The same room (by PartyRoom equality) returns early and does not start a second attach.
        if (newTarget == currentRoom) return
        GlobalScope.launch { PartyRoomCardHelperAttach(newTarget, false, cardView).invoke(this) }
    }

    fun leaveRtcChannel() {
        logD("leaveChannel")
        // With no current room nothing is torn down, and cardView, micStatusMap and joinTime keep
        // their values.
        if (currentRoom == null) return
        rtmChannel?.leave(
            ChannelActionCallback(3)
        )
        rtmChannel?.release()
        // Removing the handler after leaving and dropping the engine makes later muteRemoteAudio
        // calls no-ops that log null.
        voiceManager?.let { vm ->
            vm.rtcEngine?.also { engine ->
                engine.leaveChannel()
                engine.removeHandler(vm.eventHandler)
            }
            vm.rtcEngine = null
        }
        currentRoom = null
        cardView = null
        micStatusMap.clear()
        joinTime = 0L
    }

    fun muteRemoteAudio(mute: Boolean) {
        // Negative result codes become null, so the log shows null both on failure and when there
        // is no engine.
        val result = voiceManager?.rtcEngine?.muteAllRemoteAudioStreams(mute)
            ?.takeIf { it >= 0 }
        logD("muteRemote result: $result, mute: $mute")
    }

    fun updateMicCount() {
        var localCalMicNum = 0
        // Only seats with a user count: three statuses with two occupied give 2.
        micStatusMap.values.forEach {
            if (it.userInfo != null) {
                ++localCalMicNum
            }
        }
        currentRoom?.localCalMicNum = localCalMicNum
    }

    // Joins the non-empty message parts and logs them under this helper's tag
    fun logD(vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PartyRoomCardHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "PartyRoomCardHelper", text)
        }
    }
}
