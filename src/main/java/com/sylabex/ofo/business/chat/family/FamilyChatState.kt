package com.sylabex.ofo.business.chat.family

import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember

class FamilyChatState(val room: FamilyRoom) {
    var channel: RtmChannel? = null
    /**
     * Entries may be null. userIds is a set, so duplicates are ignored and join order is kept.
     */
    val members = ArrayList<String?>()
    val memberInfo = LinkedHashMap<String?, RtmChannelMember?>()
    val userIds = LinkedHashSet<String>()
    var attributes: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Each state owns one listener that is bound to itself.
     */
    val listener = FamilyChannelListener(this)
}
