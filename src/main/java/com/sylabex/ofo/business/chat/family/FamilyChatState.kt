package com.sylabex.ofo.business.chat.family

import app.thread.ThreadUtil
import com.litatom.libguard.LibGuard
import com.sylabex.party.VoiceEngineHolder
import io.agora.rtm.ErrorInfo
import io.agora.rtm.JoinChannelOptions
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember

class FamilyChatState(val room: FamilyRoom) {
    var channel: RtmChannel? = null
    /**
     * members: the view models told of mic list and channel member changes. userIds holds the
     * ids of members who left the channel; it is a set, so duplicates are ignored and order is kept.
     */
    val members = ArrayList<ViewModelHolder>()
    val memberInfo = LinkedHashMap<String?, RtmChannelMember?>()
    val userIds = LinkedHashSet<String>()
    var attributes: LinkedHashMap<String, FamilyMicStatus> = LinkedHashMap()
    /**
     * Each state owns one listener that is bound to itself.
     */
    val listener = FamilyChannelListener(this)

    /**
     * Joins the room's RTM channel with the room's RTM token, this state's listener hearing its
     * events. The callback gets the outcome on the main thread; without an RTM client it fails
     * with -1.
     */
    fun join(room: FamilyRoom, callback: ActionCallback) {
        val created = VoiceEngineHolder.getInstance().rtmClient?.createChannel(room.channel, listener)
        channel = created
        if (created == null) {
            callback.onFail(-1, "no rtm client")
            return
        }
        val options = JoinChannelOptions().apply { token = LibGuard.getInstance().decode(room.rtmToken) }
        created.join(options, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                ThreadUtil.runOnMainThread(Runnable { callback.onSuccess() })
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                ThreadUtil.runOnMainThread(Runnable { callback.onFail(errorInfo.errorCode, errorInfo.errorDescription) })
            }
        })
    }
}
