/*
 * Models one party-room RTM chat message, built either locally from a type string or from a
 * received RtmMessageWrapper. For received messages, the type comes from the RTM message text and
 * both parameter maps are copied from the wrapper. The sender comes from a SafeChannelMember, or
 * else is parsed from the params by getLiteInfo. The creation time in milliseconds serves as both
 * the id and the fallback chat time, and equals/hashCode rest on the id alone.
 */
package com.sylabex.party.entity

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.manager.SafeChannelMember
import app.util.ToastAndJsonUtils
import app.party.message.RtmMessageWrapper
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import java.util.HashMap
import java.util.Objects

/**
 * RTM 聊天消息
 */
class ChatMessage : BaseBean {

    /**
     * Both constructors set this from timestamp, so two messages created in the same millisecond
     * compare equal.
     */
    @JvmField
    var id: Long
    @JvmField
    var wrapper: RtmMessageWrapper? = null
    @JvmField
    var message: RtmMessage? = null
    var from: UserInfo? = null
    private var timestamp: Long = System.currentTimeMillis()
    @JvmField
    var member: RtmChannelMember? = null
    @JvmField
    var formatContent: MutableMap<String, Any?> = hashMapOf()
    @JvmField
    var params: MutableMap<String, String> = hashMapOf()
    lateinit var type: String
    @JvmField
    var position = 0
    @JvmField
    var what: Any? = null
    @JvmField
    var hasInviteIMPR = false

    constructor(type: String) {
        id = timestamp
        this.type = type
        params = hashMapOf()
        formatContent = hashMapOf()
        member = ChatMessageMember(this, 0)
    }

    constructor(wrapper: RtmMessageWrapper) {
        this.wrapper = wrapper
        id = timestamp
        message = wrapper.rtmMessage
        member = wrapper.member
        formatContent = wrapper.params.toMutableMap()
        params = wrapper.clientParams.toMutableMap()
        // Throws if the wrapper carries no rtmMessage.
        type = message!!.text
        // Sender lookup order is the user info held by a SafeChannelMember first, then the JSON
        // under param_from_info.
        if (member is SafeChannelMember) {
            from = (member as SafeChannelMember).userInfo
        }
        if (from == null) {
            from = getLiteInfo(params, member)
        }
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    /**
     * Yields an empty string when the content key is absent or empty.
     */
    val textContent: String get() {
        return if (TextUtils.isEmpty(
                params["content"]
            )
        ) {
            ""
        } else params["content"]
            .orEmpty()
    }

    val senderId: String
        get() = if (member != null) {
            member!!.userId
        } else {
            ""
        }

    /**
     * Prefers the server receive time when the RTM message has a positive one, else falls back to
     * the local creation time.
     */
    val chatTime: Long get() {
        return if (message != null && message!!.serverReceivedTs > 0) {
            message!!.serverReceivedTs
        } else {
            timestamp
        }
    }

    fun isNormalTextMessage(): Boolean {
        return TextUtils.equals(
            type,
            "party_chat_normal"
        ) || TextUtils.equals(type, "party_chat_new_message")
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChatMessage) {
            return false
        }
        return id == obj.id
    }

    companion object {

        @JvmStatic
        fun getBody(message: RtmMessage): Map<String, String> {
            var map: MutableMap<String, String> = HashMap()
            val rawMessage = message.rawMessage
            if (rawMessage != null && rawMessage.isNotEmpty()) {
                val gunzip = ToastAndJsonUtils.gunzip(rawMessage)
                map = JsonUtils.gson.fromJson(gunzip, object :
                    TypeToken<HashMap<String, String>>() {
                }.type)
            }
            return map
        }

        @JvmStatic
        fun getLiteInfo(
            params: Map<String, String>, member: RtmChannelMember?
        ): UserInfo? {
            val infoStr =
                params["param_from_info"]
            if (!TextUtils.isEmpty(infoStr)) {
                try {
                    val result = JsonUtils.gson.fromJson(
                        infoStr, UserInfo::class.java
                    )
                    //虚拟id与成员id不同时,给真实的id赋值
                    if (result != null && member != null && !TextUtils.equals(
                            member.userId, result.virtual_uid
                        )
                    ) {
                        // For example, if the member userId is 42 and virtual_uid is 7, they
                        // differ, so user_id becomes 42; any parse error is printed and null is
                        // returned.
                        result.user_id = member.userId
                    }
                    return result
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
