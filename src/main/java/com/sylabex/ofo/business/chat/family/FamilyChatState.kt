package com.sylabex.ofo.business.chat.family

import com.litatom.libguard.LibGuard
import com.sylabex.party.VoiceEngineHolder
import io.agora.rtm.JoinChannelOptions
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
     * events. The reporter gets the outcome (FamilyRoomResultCallback: code 0 once joined, after
     * the channel's members are asked for); without an RTM client it fails with -1.
     */
    fun join(room: FamilyRoom, reporter: SessionErrorReporter) {
        val created = VoiceEngineHolder.getInstance().rtmClient?.createChannel(room.channel, listener)
        channel = created
        if (created == null) {
            reporter.reportError(-1, "no rtm client")
            return
        }
        val options = JoinChannelOptions().apply { token = LibGuard.getInstance().decode(room.rtmToken) }
        created.join(options, FamilyRoomResultCallback(this, reporter))
    }
}
