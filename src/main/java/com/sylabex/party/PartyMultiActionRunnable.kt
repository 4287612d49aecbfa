/*
 * Runs one of several party actions selected by kind, with target and extra cast to the types that
 * kind expects. Kinds 0 to 4 do UI work: adding a floating view, focusing the name editors and
 * showing the keyboard, opening a text input dialog for a mention, and anchoring a tip popup. Any
 * other kind joins the session's voice channel. It prepares the RTC engine once, applies
 * configured audio settings and joins with an encoded user account and a decoded token. A failed
 * join is reported through PartyChatRunnable on the main thread, and a successful one leads to a
 * login through VoiceEngineHolder.
 */
package com.sylabex.party

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.litatom.libguard.LibGuard
import com.sylabex.config.ConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.manager.PartyDataCache
import com.sylabex.party.input.TextInputDialog
import com.sylabex.party.net.ChatCallback
import com.sylabex.party.view.TipPopup
import io.agora.rtc.Constants
import app.thread.SchedulerHolder
import app.router.hub.CompositeDelegate
import ui.DialogHelper

class PartyMultiActionRunnable
    (val kind: Int, val target: Any?, val extra: Any?) : Runnable {

    // Shortcut for kind 3, which opens the text input dialog with user as the mentioned user.
    constructor(user: UserInfo, activity: PartyChatActivity) : this(
        3,
        activity,
        user
    )

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as PartyChatActivity
                val params = extra as WindowManager.LayoutParams
                ReOpenInfoObserver.addSupportFloatView(activity, params)
            }
            1 -> {
                val dialog = target as EditNameDialogV2
                val name = extra as String
                dialog.binding!!.editText.setCursorVisible(true)
                dialog.binding!!.editText.requestFocus()
                // The check uses the passed name, not the field's current text, so with an empty
                // name the cursor stays where it is.
                if (name.length > 0) {
                    dialog.binding!!.editText.setSelection(dialog.binding!!.editText.getText().length)
                }
                val inputMethodManager = dialog.binding!!.editText.getContext()
                    .getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(dialog.binding!!.editText, 1)
            }
            2 -> {
                val dialog2 = target as EditPartyNameDialog
                val name2 = extra as String
                dialog2.binding!!.editText.setCursorVisible(true)
                dialog2.binding!!.editText.requestFocus()
                if (name2.length > 0) {
                    dialog2.binding!!.editText.setSelection(dialog2.binding!!.editText.getText().length)
                }
                val inputMethodManager2 = dialog2.binding!!.editText.getContext()
                    .getSystemService("input_method") as InputMethodManager
                inputMethodManager2.showSoftInput(dialog2.binding!!.editText, 1)
            }
            3 -> {
                val userInfo = extra as UserInfo
                val activity2 = target as PartyChatActivity
                val bundle = Bundle()
                // The user reaches the dialog as a serializable argument under the key
                // mentionUser.
                bundle.putSerializable("mentionUser", userInfo)
                val dialog = TextInputDialog()
                dialog.setArguments(bundle)
                DialogHelper.show(activity2, dialog)
            }
            4 -> {
                val popup = target as TipPopup
                val view = extra as View
                popup.showAtAnchor(view, 1, 0, 0, kotlin.jvm.internal.s_2.h(4.0f), true)
            }
            else -> {
                val session = target as PartySession
                val callback = extra as ChatCallback
                val voiceManager = session.voiceManager
                var ret: Int = 0
                // When the voice manager is already in the channel, ret stays 0, so the join is
                // skipped and only the login below runs.
                if (!voiceManager.inChannel) {
                    // The engine is created and wired to eventHandler only once and then reused,
                    // so later joins do not add the handler again.
                    if (voiceManager.rtcEngine == null) {
                        voiceManager.rtcEngine = VoiceEngineHolder.getInstance().getRtcEngine()
                        voiceManager.rtcEngine.addHandler(voiceManager.eventHandler)
                        // Asks the engine for volume reports every 1000 ms.
                        voiceManager.rtcEngine.enableAudioVolumeIndication(1000, 3, false)
                    }
                    voiceManager.rtcEngine.setChannelProfile(1)
                    voiceManager.rtcEngine.setParameters("{\"che.audio.keep.audiosession\":true}")
                    val config = ConfigManager.getConfig().agoraAudioProfileConfig
                    // Each configured parameter string goes to the engine in list order. A missing
                    // config or params list skips this step.
                    if (config?.params != null) {
                        for (param in config.params!!) {
                            voiceManager.rtcEngine.setParameters(param)
                        }
                    }
                    // The bitrate is forced only for a positive configured value. For example, 48
                    // gives {"che.audio.bitrate.force":48}.
                    if (config != null && config.audioBitrate > 0) {
                        val parameters =
                            "{\"che.audio.bitrate.force\":" + config.audioBitrate + '}'
                        voiceManager.rtcEngine.setParameters(parameters)
                    }
                    val profile =
                        Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD)
                    val scenario =
                        Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
                    voiceManager.rtcEngine.setAudioProfile(profile, scenario)
                    // This second setAudioProfile call replaces the speech profile only when
                    // agoraAudioProfile is 1, and the scenario stays the same.
                    if (config != null && config.agoraAudioProfile == 1) {
                        voiceManager.rtcEngine.setAudioProfile(
                            Constants.AudioProfile.getValue(
                                Constants.AudioProfile.MUSIC_STANDARD_STEREO
                            ), scenario
                        )
                    }
                    voiceManager.rtcEngine.setClientRole(2)
                    val userId = LoginModel.currentUser.virtual_uid
                    // Tab-separated user account: virtual uid followed by fixed flags
                    var source = "$userId\t0\t0\t0\t0\t1"
                    // Formal and test environments append one more tab-separated field.
                    if (EnvironmentUtils.isFormalEnv() || EnvironmentUtils.isTestEnv()) {
                        source = source + "\thttps://prod.voice.example/"
                    }
                    // The account is Base64-encoded before joining, and its length is logged
                    // alongside it.
                    val base64Res = Base64.encodeToString(
                        source.toByteArray(),
                        10
                    )
                    LogUtils.logInfo(
                        "accountLen:" + base64Res.length + " account:" + base64Res + " sourceLen:" + source.length,
                        "VoiceManager"
                    )
                    val guard = LibGuard.getInstance()
                    val room = session.room
                    // room.rtc_token goes through LibGuard.decode before it is used as the join
                    // token.
                    val token = guard.decode(room.rtc_token)
                    ret = voiceManager.rtcEngine.joinChannelWithUserAccount(
                        token,
                        room.id,
                        base64Res
                    )
                    LogUtils.logInfo("join result:$ret", "VoiceManager")
                    // A new room starts a fresh send-frequency window.
                    PartyDataCache.instance.pendingQueue.clear()
                }
                // A non-zero ret means the join call failed, and the callback hears of it on the
                // main thread together with that code.
                if (ret != 0) {
                    LogUtils.logError("PartySession", "joinVoice result:$ret")
                    SchedulerHolder.runOnMainThread(PartyChatRunnable(callback, ret, 1))
                } else if (!session.isDestroyed) {
                    val chatManager = session.chatManager
                    val room = session.room
                    // The caller's callback is reached through PartyNetCallbackWrapper, which also
                    // receives the session.
                    val wrapper = PartyNetCallbackWrapper(session, callback)
                    VoiceEngineHolder.getInstance()
                        .login(CompositeDelegate(chatManager, room, session, wrapper))
                }
            }
        }
    }

}
