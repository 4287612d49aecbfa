/*
 * Holds the in-memory state of one party room: its chat channel, member and blocked ids, cached
 * user infos, recent chat messages and mic seats. The seat list starts with ten entries, and
 * resizeMicSlots then grows or trims it to the count that room_mode calls for. sendChatMessage
 * serializes a payload into an RtmMessage, sends it when asked, runs the parser handler registered
 * for its text, and wraps the result as a ChatMessage. Several properties at the end expose the
 * same collections under other names.
 */
package com.sylabex.party.manager

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.RtmChannelListenerAdapter
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyRtmChannelMember
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmMessage
import app.party.message.PartyMessageParser
import app.party.message.RtmMessageWrapper
import app.util.ToastAndJsonUtils
import java.util.concurrent.ConcurrentHashMap

class PartyRoomState(val room: PartyRoom) {

    @JvmField
    var pendingCount: Int = 0

    var rtmChannel: RtmChannel? = null

    @JvmField
    val pendingMessages: ArrayList<RtmChannelListenerAdapter> = ArrayList()

    @JvmField
    val joinedUserIds: HashSet<String> = HashSet()

    @JvmField
    val blockedUserIds: HashSet<String> = HashSet()

    val userInfoCache: LinkedHashMap<String, UserInfo> = LinkedHashMap()

    val recentMessages: ArrayList<ChatMessage> = ArrayList()

    @JvmField
    val micStatuses: ArrayList<MicStatus?> = ArrayList()

    var isMicLocked: Boolean = false

    @JvmField
    var micCapacity: Int = 0

    val pendingJoins: ArrayList<ChatEventCallback> = ArrayList()

    val chatChannelListener: ChatChannelListener = ChatChannelListener(this)

    var selfUserInfo: UserInfo? = LoginModel.currentUser

    /** The channel's members by user id, as the member query fills it. */
    @JvmField
    val userInfoById: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    init {
        val mode = room.mode
        for (i in 0 until 10) {
            micStatuses.add(MicStatus())
        }
        resizeMicSlots()
    }

    fun findSelfMicIndex(): Int {
        for (index in micStatuses.indices) {
            val micStatus = micStatuses[index]
            // A seat matches when its UserInfo equals LoginModel.currentUser; the first match
            // wins, and -1 means no seat holds the current user.
            if (micStatus?.userInfo != null &&
                micStatus.userInfo == LoginModel.currentUser
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Serializes [data] into [message]; when [pendingFlag] is set the sender info is attached and the message is sent on the channel.
     */
    fun sendChatMessage(
        message: RtmMessage,
        data: HashMap<String, Any?>,
        pendingFlag: Boolean
    ): ChatMessage? {
        // Without a channel, nothing is serialized or sent, and null is returned.
        val channel = rtmChannel ?: return null
        var fromInfo: UserInfo? = null
        // The sender's virtual profile, with the local rank info attached, goes into the payload
        // under param_from_info and also becomes the wrapper's sender info.
        if (pendingFlag) {
            val virtualLite = LoginModel.currentUser.virtualLite
            virtualLite.local_rank_info = PartyModel.getInstance().localRankInfo
            data["param_from_info"] = JsonUtils.toJson2(virtualLite)
            fromInfo = virtualLite
        }
        // The payload is JSON-encoded and then gzipped into the raw message before any send, so
        // the sent message carries it.
        message.setRawMessage(ToastAndJsonUtils.gzip(JsonUtils.toJson2(data)))
        if (pendingFlag) {
            // The message is only sent when pendingFlag is set; otherwise it is just built and
            // handled locally.
            channel.sendMessage(message, QueryResultCallback(this, 2) as io.agora.rtm.ResultCallback<Void>)
        }
        val partyRtmChannelMember = PartyRtmChannelMember(this, 1)
        // onSend runs only when a handler is registered for the message text and a session is
        // current.
        val handler = PartyMessageParser.handlersByType[message.getText()]
        if (handler != null) {
            val session = PartyModel.getInstance().currentSession
            if (session != null) {
                handler.onSend(session, PartyMessageParser.parseMessage(message, partyRtmChannelMember))
            }
        }
        val wrapper = RtmMessageWrapper(
            message,
            message.getText(),
            data as Map<String, String>,
            hashMapOf<String, Any>(),
            SafeChannelMember(partyRtmChannelMember, fromInfo)
        )
        return ChatMessage(wrapper)
    }

    /**
     * Sets the number of mic slots for the room's mode.
     */
    fun resizeMicSlots() {
        val newCount: Int
        val roomMode = room.room_mode
        // For example, room_mode 9 gives 30 seats, 5 gives 5, and any mode not listed gives 10.
        newCount = if (roomMode == 4) {
            15
        } else if (roomMode == 5) {
            5
        } else if (roomMode == 9) {
            30
        } else if (roomMode == 8) {
            25
        } else if (roomMode == 7) {
            20
        } else {
            10
        }
        // Seats are added empty or trimmed from the end, so the remaining seats keep their indices
        // and any occupants of the trimmed tail are dropped.
        while (micStatuses.size < newCount) {
            micStatuses.add(MicStatus())
        }
        while (micStatuses.size > newCount) {
            micStatuses.removeAt(micStatuses.lastIndex)
        }
    }

    // The same state under the names the room's screens and handlers read it by.
    val allUsers: ConcurrentHashMap<String, Any> get() = userInfoById
    val userMap: ConcurrentHashMap<String, Any> get() = userInfoById
    val members: ConcurrentHashMap<String, Any> get() = userInfoById
    val messages: ArrayList<ChatMessage> get() = recentMessages
    val micList: ArrayList<MicStatus?> get() = micStatuses
    val micStatusList: ArrayList<MicStatus?> get() = micStatuses

    /** Self's seat index, -1 when off mic. */
    fun getSelfMicPosition(): Int = findSelfMicIndex()

    fun getSeatIndex(): Int = findSelfMicIndex()
}
