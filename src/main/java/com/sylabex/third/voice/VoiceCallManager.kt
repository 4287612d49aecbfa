/*
 * Holds the state of one voice or video call in a process-wide singleton, and drives it through
 * Rong IM signaling and an RTC engine. callState 0 means idle: startCall accepts a call only then,
 * and only when no party session or match is running. It continues through a microphone permission
 * request whose handler receives all the call details. joinRoom runs only in state 1, builds an
 * engine and joins the channel. endCall writes a call record when the state is 2 and then returns
 * every field to its starting value. sendCallCommand carries the signaling actions between the two
 * sides.
 */
package com.sylabex.third.voice

import analytics.Analytics
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.r_2
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.VoiceCallMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartyModel
import com.sylabex.third.floatingview.FloatingView
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.IOSConfig
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessagePushConfig
import java.util.Locale
import kotlinx.coroutines.D_2
import app.voice.agora.CallEndedEvent
import app.voice.agora.CallJoinedEvent
import app.voice.agora.ErrorCallbackSetter
import app.voice.agora.RtcEngineMapper
import app.voice.agora.VideoCallbackSetter
import thread.TaskDispatcher
import app.util.ToastAndJsonUtils
import org.greenrobot.eventbus.EventBus

class VoiceCallManager {

    companion object {
        /**
         * Volatile, so a thread doing the unlocked first check in getInstance sees an instance
         * that another thread has stored.
         */
        @JvmField
        @Volatile
        var instance: VoiceCallManager? = null

        @JvmField
        var sharedTag: String? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both passed the outer check from each creating an
         * instance.
         */
        @JvmStatic
        fun getInstance(): VoiceCallManager {
            if (instance == null) {
                synchronized(VoiceCallManager::class.java) {
                    if (instance == null) {
                        instance = VoiceCallManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Decides whether insertCallMessage writes an outgoing or an incoming record, and whether
     * endCall tracks the end event.
     */
    @JvmField var outgoing = false
    /**
     * 0 is idle. startCall refuses any other value, joinRoom needs 1, and endCall writes a
     * duration record only from 2.
     */
    @JvmField var callState = 0
    @JvmField var listener: CallActivityCallback? = null
    @JvmField var conversationId: String? = null
    @JvmField var mediaType = 0
    /**
     * Set to PRIVATE in init and again by endCall, so it is assigned before any use.
     */
    lateinit var conversationType: ConversationType
    @JvmField var targetId: String? = null
    @JvmField var userId: String? = null
    @JvmField var token: String? = null
    @JvmField var channelName: String? = null
    @JvmField var avatarUrl: String? = null
    @JvmField var nickname: String? = null
    /**
     * Reported as own or other in the end event, and reset to false by endCall.
     */
    var hungUpByMe = false
    /**
     * endCall subtracts this from the current time and divides by 1000: a call started at
     * 1,000,000 and ended at 1,065,400 gives 65 seconds, with the remainder dropped.
     */
    @JvmField var startTimeMillis: Long = 0
    var rtcEngine: RtcEngineMapper? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /** The call's microphone and speaker state; the in-call buttons show it and a new channel starts with it. */
    @JvmField var micEnabled = true
    @JvmField var speakerOn = false
    /**
     * resetNotification posts a replacement notification only while this is non-null.
     */
    @JvmField var pendingIntent: Intent? = null
    @JvmField var pendingStartMillis: Long = -1
    var rtcProvider = "agora"

    /**
     * 0 means no call notification is recorded; cancelNotification ignores 0, and
     * resetNotification does nothing while the value is 0.
     */
    @JvmField var notificationId = 0

    init {
        conversationType = ConversationType.PRIVATE
    }

    /**
     * Acts only on API 31 and above, and only when a notification id is recorded. It cancels that
     * notification and clears the id. If pendingIntent is still set, it then posts a new
     * notification built from the default channel config and a CallCallbackAdapter of kind 0.
     */
    fun resetNotification() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (notificationId != 0) {
                cancelNotification(notificationId)
                notificationId = 0
                if (pendingIntent != null) {
                    // Truncating the current milliseconds to an Int keeps only the low 32 bits, so
                    // the id may be negative.
                    val id = System.currentTimeMillis().toInt()
                    val notification = D_2.A(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, CallCallbackAdapter(this, 0))
                    val notificationManager = NotificationManagerCompat.from(com.bumptech.glide.e_2.R())
                    notificationManager.notify(null, id, notification)
                }
            }
        }
    }

    private fun cancelNotification(id: Int) {
        if (id != 0) {
            val notificationManager =
                com.bumptech.glide.e_2.R().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(id)
        }
    }

    /**
     * Order matters here. The record and the analytics event read outgoing, userId and
     * conversationId before those fields are cleared. resetNotification still sees pendingIntent
     * because it runs before pendingIntent is set to null.
     */
    fun endCall() {
        if (callState == 2) {
            val elapsedMillis = System.currentTimeMillis() - getInstance().startTimeMillis
            insertCallMessage(
                (elapsedMillis / 1000).toInt(),
                conversationId,
                "call_called"
            )
            if (outgoing) {
                val endEvent = Analytics.event("call", "action", "end", "type", if (hungUpByMe) "own" else "other")
                endEvent.putString("other_user_id", userId)
                endEvent.track()
            }
        }
        // Set to idle before CallEndedEvent is posted, so subscribers see the call as over.
        callState = 0
        EventBus.getDefault().post(CallEndedEvent())
        resetNotification()
        val engine = rtcEngine
        if (engine is RtcEngineMapper) {
            engine.destroy()
        }
        hungUpByMe = false
        micEnabled = true
        speakerOn = false
        pendingIntent = null
        outgoing = false
        token = null
        userId = null
        targetId = null
        avatarUrl = null
        nickname = null
        conversationId = null
        conversationType = ConversationType.PRIVATE
        listener?.let {
            com.blankj.utilcode.util.D_2.i.d.remove(it)
        }
        listener = null
        FloatingView.getInstance().removeFloatingView("voice_call")
        // Removes any pending timeoutTask so it cannot run after the call has ended.
        handler.removeCallbacks(timeoutTask)
    }

    /**
     * A single instance is kept for the life of the manager, so endCall can pass removeCallbacks
     * the same object reference.
     */
    @JvmField val timeoutTask = CallTimeoutTask(this, 0)

    /**
     * Writes a call record into the local conversation without sending it to anyone. Outgoing
     * calls are stored as sent by the current user. Incoming calls are stored as received from
     * targetId, with the peer's user id, avatar and nickname serialised into senderUserInfoStr.
     */
    fun insertCallMessage(duration: Int, conversationId: String?, action: String) {
        val message = VoiceCallMessage().apply {
            this.action = action
        }
        // Copied into locals so SendMessageCallback keeps the values from this moment, even though
        // endCall clears these fields right after calling this method.
        val conversationTypeLocal = conversationType
        val userIdLocal = userId
        // Duration in whole seconds.
        message.passedSeconds = duration
        if (outgoing) {
            RongIM.getInstance().insertOutgoingMessage(
                conversationTypeLocal,
                conversationId,
                Message.SentStatus.SENT,
                message,
                System.currentTimeMillis(),
                SendMessageCallback(conversationTypeLocal, userIdLocal)
            )
        } else {
            val infoMap = HashMap<String, String?>()
            infoMap["user_id"] = userId
            infoMap["avatar"] = avatarUrl
            infoMap["nickname"] = nickname
            message.senderUserInfoStr = JsonUtils.toJson2(infoMap)
            RongIM.getInstance().insertIncomingMessage(
                conversationTypeLocal,
                conversationId,
                targetId,
                Message.ReceivedStatus(0),
                message,
                System.currentTimeMillis(),
                null
            )
        }
    }

    fun isIdle(): Boolean = callState == 0

    /** isIdle under the name the party lock dialog checks before joining (as VoiceManager). */
    fun isReady(): Boolean = isIdle()

    /**
     * Sends one signaling action to targetId as a CmdMessage whose params JSON names the sender,
     * the token and the channel. Only ofo_call adds a push config, titled with the chosen name and
     * carrying dataMap as the push data. An action not listed in the when block sends nothing.
     */
    fun sendCallCommand(targetId: String?, callAction: String) {
        val message = CmdMessage()
        val paramsMap = HashMap<String, Any?>()
        // Uses the real profile unless this is a private chat with a non-null target that does not
        // start with love. For example, target u42 in a private chat gets the virtual profile,
        // while target love42 gets the real one.
        if (conversationType !== ConversationType.PRIVATE || targetId == null || targetId.startsWith("love")) {
            paramsMap["avatar"] = LoginModel.currentUser.avatar
            paramsMap["name"] = LoginModel.currentUser.nicknameShow
        } else {
            paramsMap["avatar"] = LoginModel.currentUser.virtual_user_info?.avatar
            paramsMap["name"] = LoginModel.currentUser.nicknameVirtualShow
        }
        paramsMap["token"] = token
        paramsMap["channel_name"] = channelName
        paramsMap["user_id"] = LoginModel.currentUser.user_id
        message.params = JsonUtils.toJson2(paramsMap)

        // Only the ofo_call branch reads dataMap, as the push payload.
        val dataMap = HashMap<String, Any?>()
        dataMap["type"] = "ofo_call"
        dataMap["gened_id"] = LoginModel.currentUser.gened_id
        // For example, PRIVATE becomes private.
        dataMap["conversationType"] = conversationType.name.lowercase(Locale.getDefault())
        dataMap["senderUserId"] = LoginModel.currentUser.user_id
        dataMap["action"] = "ofo_call"
        dataMap["sentTime"] = System.currentTimeMillis()
        dataMap["params"] = JsonUtils.toJson2(paramsMap)

        when (callAction) {
            "ofo_call" -> {
                message.action = "ofo_call"
                val rongMessage = Message.obtain(targetId, conversationType, message)
                val pushConfig = MessagePushConfig.Builder()
                    .setPushTitle(paramsMap["name"] as String?)
                    .setPushContent(OfoApp.instance.getString(R.string.audio_content_tip))
                    .setPushData(JsonUtils.toJson2(dataMap))
                    .setForceShowDetailContent(true)
                    .setIOSConfig(
                        IOSConfig(
                            LoginModel.currentUser.user_id,
                            LoginModel.currentUser.user_id
                        )
                    )
                    .setTemplateId("")
                    .build()
                rongMessage.setMessagePushConfig(pushConfig)
                // No callbacks are passed, so send success or failure is not reported here.
                RongIM.getInstance().sendMessage(rongMessage, null, null, null as IRongCallback.ISendMessageCallback?)
            }
            "ofo_call_cancel" -> {
                message.action = "ofo_call_cancel"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null as IRongCallback.ISendMessageCallback?)
            }
            "ofo_call_receive" -> {
                message.action = "ofo_call_receive"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null as IRongCallback.ISendMessageCallback?)
            }
            "ofo_call_timeout" -> {
                message.action = "ofo_call_timeout"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null as IRongCallback.ISendMessageCallback?)
            }
            "ofo_call_refuse" -> {
                message.action = "ofo_call_refuse"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null as IRongCallback.ISendMessageCallback?)
            }
            "ofo_call_busy" -> {
                message.action = "ofo_call_busy"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null as IRongCallback.ISendMessageCallback?)
            }
            "ofo_call_stop" -> {
                message.action = "ofo_call_stop"
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null as IRongCallback.ISendMessageCallback?)
            }
        }
    }

    /**
     * Checks run in order: a call already in progress, then a party session, then a match; each
     * refusal shows a toast and returns. This method sets no fields itself. The rest of the setup
     * is handed to CallPermissionHandler, together with every argument and the source.
     */
    fun startCall(
        activity: FragmentActivity,
        targetId: String?,
        targetUserId: String?,
        conversationType: ConversationType,
        token: String?,
        avatarUrl: String?,
        nickname: String?
    ) {
        if (callState != 0) {
            ToastAndJsonUtils.showToast(activity, OfoApp.instance.getString(R.string.call_tip1))
            return
        }
        if (PartyModel.getInstance().currentSession != null) {
            ToastAndJsonUtils.showToast(activity, OfoApp.instance.getString(R.string.call_tip2))
            return
        }
        if (MatchManager.currentMatch != null) {
            ToastAndJsonUtils.showToast(activity, "Currently in matching!")
            return
        }
        // Same condition as the virtual-profile case in sendCallCommand: a private chat with a
        // non-null id that does not start with love gives virtual_im.
        val source = if (conversationType === ConversationType.PRIVATE && targetUserId != null && !targetUserId.startsWith("love")) "virtual_im" else "im"
        // Ask for the microphone permission before the call is set up
        val permissionRequest = r_2()
        permissionRequest.a_4 = arrayOf("android.permission.RECORD_AUDIO")
        r_2.h = permissionRequest
        permissionRequest.b = CallPermissionHandler(this, activity, targetId, targetUserId, conversationType, token, avatarUrl, nickname, source)
        permissionRequest.c()
    }

    /**
     * Each entry that passes the guards replaces rtcEngine with a new RtcEngineMapper. Before
     * joining, it posts three callback setters to TaskDispatcher, using CallCallbackAdapter kinds
     * 1, 2 and 3.
     */
    fun joinRoom() {
        // Nothing happens unless the state is 1 and userId is non-empty.
        if (callState != 1) return
        if (TextUtils.isEmpty(userId)) return
        rtcEngine = RtcEngineMapper()
        val adapter = CallCallbackAdapter(this, 1)
        val videoSetter = VideoCallbackSetter(rtcEngine!!, adapter, 0)
        TaskDispatcher.post(videoSetter)
        TaskDispatcher.post(ErrorCallbackSetter(rtcEngine!!, CallCallbackAdapter(this, 2), 0))
        TaskDispatcher.post(VideoCallbackSetter(rtcEngine!!, CallCallbackAdapter(this, 3), 1))
        // Video is enabled only when mediaType is 1.
        if (mediaType == 1 && rtcEngine is RtcEngineMapper) {
            (rtcEngine as RtcEngineMapper).engine.enableVideo()
        }
        val ret = rtcEngine!!.joinChannel(userId, token, channelName)
        if (ret != 0) {
            ToastAndJsonUtils.showToast(com.bumptech.glide.e_2.R(), "Join room fail[$ret]")
            // Sent before endCall runs, because endCall clears conversationId and token.
            sendCallCommand(conversationId, "ofo_call_stop")
            endCall()
        } else {
            EventBus.getDefault().post(CallJoinedEvent())
        }
    }
}
