/*
 * One PartyMessageHandler whose kind selects the behaviour: 0 for family Agora user info, 1 for
 * avatar animations, 2 for chat messages and any other value for sound effects. getSupportedTypes
 * lists the message type strings for the kind, onSend handles a message in a party session, and
 * onBind handles one in a family voice session. Only kind 0 returns a data type from getDataType,
 * FamilyAgoraUserInfo, and its onBind casts getRawData to that class. Every other kind passes
 * family messages straight to ToastUtils.handleFamilyMessage.
 */
package app.party.handler

import app.party.message.ChatMessageRenderer
import android.text.TextUtils
import app.eventbus.EventHub
import app.party.event.AvatarEvent
import app.party.event.UserEvent
import app.party.message.MessageHandlers
import app.party.message.PartyMessageHandler
import app.party.message.RtmMessageWrapper
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.ofo.business.chat.family.handler.FamilyAgoraUserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.ranking.ToastUtils
import java.lang.reflect.Type
import kotlin.math.abs

class SimpleMessageHandler(val kind: Int) : PartyMessageHandler {

    override fun getSupportedTypes(): List<String> {
        when (kind) {
            0 -> return listOf("family_agora_user")
            1 -> return listOf("party_chat_party_avatar_anim")
            // Collects the payloads of every registered handler, each cast to ChatMessageRenderer,
            // into a new list; duplicates stay, and a handler of another class throws
            // ClassCastException.
            2 -> {
                val types = ArrayList<String>()
                MessageHandlers.handlers.forEach { handler ->
                    types.addAll((handler as ChatMessageRenderer).payloads as List<String>)
                }
                return types
            }
            else -> return listOf("party_play_sound_effect")
        }
    }

    override fun onSend(session: PartySession, wrapper: RtmMessageWrapper) {
        when (kind) {
            0 -> {
            }
            1 -> {
                if (wrapper.type == "party_chat_party_avatar_anim") {
                    // A missing "anim" entry reaches Gson as null, so no AvatarEvent is sent.
                    // A non-String value throws ClassCastException here.
                    val anim = wrapper.clientParams["anim"] as String?
                    val avatarAnim = JsonUtils.gson.fromJson(anim, AvatarAnim::class.java) ?: return
                    session.listeners.forEach { listener ->
                        listener.onEventReceived(AvatarEvent(wrapper.member.userId, avatarAnim))
                    }
                }
            }
            2 -> {
                // No type check here: each message reaches the chat list, then ToastUtils.
                session.addChatMessage(ChatMessage(wrapper))
                ToastUtils.handlePartyMessage(wrapper, session)
            }
            else -> {
                if (wrapper.type == "party_play_sound_effect") {
                    // With no current session nothing is dispatched; a missing user_id becomes the
                    // text "null", since toString on a null Any? gives that.
                    val dispatcher = PartyModel.getInstance().currentSession?.timeline
                    dispatcher?.dispatch(
                        UserEvent(
                            wrapper.clientParams["user_id"].toString()
                        )
                    )

                }
            }
        }

    }

    override fun getDataType(): Type? {
        when (kind) {
            0 -> return FamilyAgoraUserInfo::class.java
        }
        return null
    }

    override fun onBind(wrapper: RtmMessageWrapper, session: FamilyVoiceSession) {
        when (kind) {
            0 -> {
                val info = wrapper.getRawData() as FamilyAgoraUserInfo?
                // Updates older than the session's current seq are ignored
                info?.let {
                    // Example with updateTime 50000: seq 45000 differs by 5000 and is ignored,
                    // while seq 30000 differs by 20000 and is applied even though it is older.
                    if (it.seq >= session.updateTime || abs(it.seq - session.updateTime) >= 10000L) {
                        session.updateMicList(it.seq, it.list)
                        // The online count is posted only after the mic list is applied.
                        EventHub.getDefault().post(OnlineUsersEvent(it.onlineUsersNum))
                    } else {
                        val message = "ignore old seq:${it.seq}"
                        if (!TextUtils.isEmpty(message)) {
                            LogUtils.log(3, 2, "UserInfoHandler", message)
                        }
                    }

                }
            }
            1 -> ToastUtils.handleFamilyMessage(wrapper, session)
            2 -> ToastUtils.handleFamilyMessage(wrapper, session)
            else -> ToastUtils.handleFamilyMessage(wrapper, session)
        }
    }
}
