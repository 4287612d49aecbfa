/*
 * Holds one family voice room's live state and the steps that put the current user on a mic. A
 * session owns the RTM chat state, the RTC voice manager and the mic-request client, all built
 * from the same room, plus a main-thread handler. requestTakeMic checks the network, the takingMic
 * guard and any active party, for which it asks the user to confirm. startTakeMicProcess then
 * shows a loading dialog and quits the party if needed, and takeMic joins RTC as audience when not
 * yet joined before asking for the mic. updateMicList replaces the mic attributes and matches the
 * client role to whether the user is on a mic.
 */
package com.sylabex.ofo.business.chat.family

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.litatom.libguard.LibGuard
import com.sylabex.config.AgoraProfileConfig
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ResultCallback2
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.net.quitParty
import app.context.AppHelper
import io.agora.rtc.Constants
import views.ViewFinder

/** Joins the non-empty message parts and writes them as a debug line when tag and text are set. */
internal fun logDebug(tag: String, vararg message: String) {
    val builder = StringBuilder()
    // Empty parts are skipped and no separator is added, so ("a", "", "b") logs "ab".
    for (part in message) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        LogUtils.log(3, 2, tag, text)
    }
}

class FamilyVoiceSession(val room: FamilyRoom) {

    val rtmManager = FamilyChatState(room)
    val voiceManager = FamilyVoiceManager(room)
    val micRequests = FamilyMicRequests().apply {
        this.familyRoom = room
    }
    val listeners = ArrayList<FamilyChatViewModel>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by FamilyVoiceHelper.endSession; ForwardingJoinCallback checks it so that it makes
     * no role change on a torn-down session.
     */
    var ended = false
    val pending = HashSet<Any?>()
    /**
     * Set when startTakeMicProcess starts and cleared on every way the attempt ends; while it is
     * set, requestTakeMic fails at once with "isTakingMic...".
     */
    var takingMic = false
    var updateTime = 0L
    /**
     * Becomes true when joinChannel returns 0 and false again in endSession; takeMic uses it to
     * decide whether to join first.
     */
    var rtcJoined = false


    val isCurrentUserOnMic: Boolean
        get() = isUserOnMic(LoginModel.userInfo.user_id)

    fun isUserOnMic(userId: String): Boolean {


        // Scans the attribute values for a matching userId rather than looking the user up by key;
        // false when nothing matches or isUpMic is not true.
        return rtmManager.attributes.values.toList().firstOrNull {
            TextUtils.equals(
                it.userId,
                userId
            )
        }?.isUpMic == true
    }

    /**
     * Returns 0 when already joined (no rejoin) or when the join call succeeds, -1 when no engine
     * is available, and otherwise the engine's error code.
     */
    fun joinChannel(): Int {
        if (!voiceManager.joined) {

            logDebug("FamilyVoiceManager", "joinChannel: " + room.channel)

            // The engine is taken only once per manager, so the handler and the volume indication
            // (every 1000 ms, smoothing 3) are set only once.
            if (voiceManager.rtcEngine == null) {
                val engine = VoiceEngineHolder.getInstance().getRtcEngine()
                voiceManager.rtcEngine = engine
                engine?.addHandler(voiceManager.rtcEventHandler)
                voiceManager.rtcEngine?.enableAudioVolumeIndication(1000, 3, false)
            }
            voiceManager.rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            // With no remote profile config, the defaults of AgoraProfileConfig apply.
            val agoraAudioProfileConfig =
                AppConfigManager.getAppConfig().agoraAudioProfileConfig
                    ?: AgoraProfileConfig()
            agoraAudioProfileConfig.params?.forEach {
                voiceManager.rtcEngine?.setParameters(it)
            }
            // For example, audioBitrate 48 gives {"che.audio.bitrate.force":48}; zero or a
            // negative value leaves the engine's bitrate alone.
            if (agoraAudioProfileConfig.audioBitrate > 0) {
                val json =
                    "{\"che.audio.bitrate.force\":${agoraAudioProfileConfig.audioBitrate}}"
                voiceManager.rtcEngine?.setParameters(json)
            }
            // Only the value 1 sets the speech-standard profile with the game-streaming scenario;
            // any other value keeps the engine's current profile.
            if (agoraAudioProfileConfig.agoraAudioProfile == 1) {
                voiceManager.rtcEngine?.setAudioProfile(
                    Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD),
                    Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
                )
            }
            // Always joins as audience; the broadcaster role comes later from
            // FamilyVoiceJoinCallback on mic success or from updateMicList.
            voiceManager.rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            val account = FamilyVoiceManager.generateAccount()
            // The room token is decoded by LibGuard before it is used.
            val result = voiceManager.rtcEngine?.joinChannelWithUserAccount(
                LibGuard.getInstance().decode(room.rtcToken),
                room.channel,
                account
            ) ?: -1
            logDebug("FamilyVoiceManager", "joinChannel result: $result")
            return result
        }
        return 0
    }


    /** Whether the app may record audio (needed before taking a mic). */
    fun hasRecordPermission(): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(
            app.context.AppHelper.appContext(), android.Manifest.permission.RECORD_AUDIO
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    fun joinVoiceByTakeMic(callback: ActionCallback) {

        val joinResult = joinChannel()
        // A 0 from joinChannel also covers "already joined", so rtcJoined becomes true in both
        // cases.
        if (joinResult == 0) {
            rtcJoined = true
            logDebug("FamilyVoiceSession", "joinVoiceByTakeMic:RTC channel joined successfully")
            callback.onSuccess()
        } else {
            LogUtils.logError("FamilyVoiceSession", "joinVoiceByTakeMic:Failed to join RTC channel: $joinResult")
            callback.onFail(joinResult, "joinVoiceByTakeMic:Failed to join RTC channel")
        }
    }

    fun takeMic(
        context: Context,
        loadingDialog: LoadingDialog,
        callback: ResultCallback2?,
        resetMicOnSuccess: Boolean
    ) {
        // Both branches end in micRequests.takeMic(-1, false, ...); when RTC is not joined, that
        // call comes from FamilyVoiceJoinCallback.onSuccess, and a failed join goes to its onFail
        // instead.
        if (!rtcJoined) {
            logDebug("FamilyVoiceSession", "takeMic: RTC not joined, joining first")
            joinVoiceByTakeMic(
                FamilyVoiceJoinCallback(
                    context,
                    this,
                    loadingDialog,
                    callback,
                    resetMicOnSuccess
                )
            )
        } else {
            micRequests.takeMic(
                -1, false, FamilyVoiceJoinCallback(
                    context,
                    this,
                    loadingDialog,
                    callback,
                    resetMicOnSuccess
                )
            )
        }
    }


    fun updateMicList(updateTime: Long, list: List<FamilyMicStatus>) {
        // Stored before the session check, so it changes even when nothing else does.
        this.updateTime = updateTime
        val members = rtmManager
        // The client role is synced against the currently active session.
        val current = FamilyVoiceHelper.instance!!.session
        if (current != null) {
            val map = LinkedHashMap<String, FamilyMicStatus>()
            for (status in list) {
                // Entries without a userId are dropped, and the map is replaced whole, so users
                // missing from the list lose their entry.
                val userId = status.userId ?: continue
                val existing = members.attributes[userId]
                // Keeps the isSpeaking value already held for a user, so a list refresh does not
                // reset it.
                val updated = if (existing != null) {
                    status.copy(isSpeaking = existing.isSpeaking)
                } else {
                    status
                }
                map[userId] = updated
            }
            members.attributes = map
            // The role is read once, so at most one of the two switches below runs: broadcaster
            // but off the mic goes to audience, and on the mic but not broadcaster goes to
            // broadcaster.
            val onBroadcast = current.voiceManager.clientRole == Constants.CLIENT_ROLE_BROADCASTER
            if (onBroadcast && !current.isCurrentUserOnMic) {
                current.voiceManager.applyClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            }
            if (!onBroadcast && current.isCurrentUserOnMic) {
                current.voiceManager.applyClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            }
            // postValue lets the view models be notified from any thread.
            for (holder in members.members) {
                holder.viewModel.micListChanged.postValue(Unit)
            }
        }
    }

    fun startTakeMicProcess(
        context: Context,
        quitVoice: PartySession?,
        resultCallback: ResultCallback2?
    ) {
        takingMic = true
        val loadingDialog = AppHelper.showLoadingDialog(context)
        // Not cancellable, so the dialog stays up until one of the end paths dismisses it.
        loadingDialog.setCancelable(false)
        if (quitVoice != null) {
            logDebug("FamilyVoiceSession", "startTakeMicProcess: quitting party first")
            quitParty(
                quitVoice.room.id,
                "",
                {
                    takeMic(context, loadingDialog, resultCallback, true)
                },
                { error ->
                    loadingDialog.dismissAllowingStateLoss()
                    takingMic = false
                    // Errors that are not LitNetError reach the callback as code -1 with an empty
                    // message.
                    val failure = error as? com.sylabex.ofo.network.LitNetError
                    resultCallback?.onFailure(failure?.code ?: -1, failure?.message ?: "")
                }
            )
        } else {
            takeMic(context, loadingDialog, resultCallback, false)
        }
    }

    fun requestTakeMic(context: ContextWrapper?, callback: ResultCallback2?) {
        // Does nothing when the user is already on a mic or there is no context.
        if (!isCurrentUserOnMic && context != null) {
            val connectivityManager =
                com.bumptech.glide.e_2.R().getSystemService("connectivity") as ConnectivityManager?
            val info: NetworkInfo? = connectivityManager?.activeNetworkInfo
            // With no connected network it returns without calling the callback.
            if (info == null || !info.isConnected) {
                return
            }
            if (takingMic) {
                callback?.onFailure(-1, "isTakingMic...")
                return
            }
            val party = PartyModel.getInstance().currentSession
            // With an active party, a confirm dialog is shown and its action is given this
            // session, the party and the callback.
            if (party != null) {
                AppHelper.showDialog(
                    context,
                    ViewFinder.getString(R.string.hint),
                    "",
                    ViewFinder.getString(R.string.button_cancel),
                    ViewFinder.getString(R.string.button_confirm),
                    PendingCallbackAction(this, context, party, callback)
                )
            } else {
                startTakeMicProcess(context, null, callback)
            }
        }
    }
}
