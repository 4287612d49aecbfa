/*
 * Replays one RTC engine callback, given as two int arguments, with eventType choosing the case.
 * The cases, named by their log text, are connection state (0), client role change (1), user
 * offline (2), user join (3) and audio mixing state (4). Types 0 to 3 reach the VoiceManager
 * behind a VoiceEventHandler, reading and writing its retryCount, timeoutTasks, handler and
 * micStatusList. Type 4 drives the current session's music player, moving the current, pending and
 * last-played tracks and posting bus events.
 */
package com.sylabex.party.manager

import app.dispatch.ActionRunnable
import android.text.TextUtils
import androidx.work.n_2
import app.context.AppHelper
import com.sylabex.R
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyMusicEvent
import com.sylabex.party.PartyMusicHolder
import com.sylabex.party.dialog.animation.RunnableDispatcher
import com.sylabex.party.entity.MemberInfo
import app.eventbus.EventBus
import io.agora.rtc.IRtcEngineEventHandler
import org.json.JSONException
import org.json.JSONObject
import app.thread.TimeUtils
import app.util.ToastAndJsonUtils
import app.voice.agora.AgoraEventHandler

/**
 * The meaning of arg1 and arg2 depends on eventType. For types 0 to 3, handler must be a
 * VoiceEventHandler, and for any other type an AgoraEventHandler, or the cast throws
 * ClassCastException.
 */
public class VoiceEventTask(
    @JvmField val handler: IRtcEngineEventHandler,
    @JvmField val arg1: Int,
    @JvmField val arg2: Int,
    @JvmField val eventType: Int
) : Runnable {

    override fun run() {
        when (eventType) {
            0 -> {
                val eventHandler: VoiceEventHandler = handler as VoiceEventHandler
                // The last connection state is kept in retryCount; branch 2 defers offline
                // handling only while it is 3.
                eventHandler.voiceManager.retryCount = arg1
                // State 4 sets audioMuted so that a later state 3 posts n_2(28) just once and
                // clears the flag.
                if (arg1 == 4) {
                    eventHandler.audioMuted = true
                }
                if (arg2 == 8) {
                    val json = JSONObject()
                    try {
                        json.put("code", arg1)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                if (arg1 == 3 && eventHandler.audioMuted) {
                    eventHandler.audioMuted = false
                    EventBus.b().e(n_2(28))
                }
                // State 4 with reason 2, while this user is on a mic, schedules
                // voiceManager.roleTask after 120000 ms (two minutes).
                if (arg1 == 4 && arg2 == 2 && VoiceManager.isSelfOnMic()) {
                    val voiceManager = eventHandler.voiceManager
                    voiceManager.handler.postDelayed(voiceManager.roleTask, 120000L)
                }
                LogUtils.logObject("onConnectionStateChanged :$arg1 reason:$arg2", "VoiceManager")
                return
            }
            1 -> {
                // The role change goes to each listener in micStatusList, in list order.
                for (eventHandler in (handler as VoiceEventHandler).voiceManager.micStatusList) {
                    eventHandler.onClientRoleChanged(arg1, arg2)
                }
                return
            }
            2 -> {
                // Offline events are ignored when there is no current session.
                if (PartyModel.getInstance().currentSession != null) {
                    LogUtils.logObject("start handle offline$arg1 reason:$arg2", "VoiceManager")
                    val voiceManager2 = (handler as VoiceEventHandler).voiceManager
                    val findMicStatusByUid = VoiceManager.findMicStatusByUid(voiceManager2, arg1)
                    // Handling is deferred only when the reason is 1, the uid holds a mic and
                    // retryCount is 3. Any earlier timeout task for that uid is removed first, so
                    // at most one stays pending per uid. A RunnableDispatcher(this, 2) is then
                    // posted after 10000 ms. Every other case notifies listeners at once.
                    if (arg2 == 1 && findMicStatusByUid != null && voiceManager2.retryCount == 3) {
                        if (voiceManager2.timeoutTasks.get(arg1) != null) {
                            voiceManager2.handler.removeCallbacks(voiceManager2.timeoutTasks[arg1])
                        }
                        val runnableDispatcher = RunnableDispatcher(this, 2)
                        voiceManager2.timeoutTasks.put(arg1, runnableDispatcher)
                        voiceManager2.handler.postDelayed(runnableDispatcher, 10000L)
                    } else {
                        for (eventHandler in voiceManager2.micStatusList) {
                            eventHandler.onUserOffline(arg1, arg2)
                        }
                    }
                }
                return
            }
            3 -> {
                TimeUtils.update()
                val voiceEventHandler: VoiceEventHandler = handler as VoiceEventHandler
                // membersByIndex is looked up by the engine uid; a known member is reset before
                // listeners hear of the join.
                val memberInfo = voiceEventHandler.voiceManager.membersByIndex.get(arg1) as MemberInfo?
                if (memberInfo != null) {
                    VoiceManager.resetUser(voiceEventHandler.voiceManager, memberInfo.id, arg1)
                }
                // Masking prints the uid as unsigned, so uid -1 logs as 4294967295.
                LogUtils.logObject("User join, uid: " + (arg1.toLong() and 0xffffffffL), "VoiceManager")
                for (eventHandler in voiceEventHandler.voiceManager.micStatusList) {
                    eventHandler.onUserJoined(arg1, arg2)
                }
                return
            }
            4 -> {
                val currentSession2 = PartyModel.getInstance().currentSession
                if (currentSession2 != null) {
                    val musicPlayer = currentSession2.musicPlayer
                    // Mixing events change nothing while there is no player or the player is idle.
                    if (musicPlayer != null && !musicPlayer.isIdle) {
                        val message = "onAudioMixingStateChanged: $arg1 , error:$arg2"
                        val builder = StringBuilder()
                        if (!TextUtils.isEmpty(message)) {
                            builder.append(message)
                        }
                        val text = builder.toString()
                        if (!TextUtils.isEmpty("MusicController") && !TextUtils.isEmpty(text)) {
                            LogUtils.writeLog(3, 2, "MusicController", text)
                        }
                        // playState always takes the new state before the specific codes below are
                        // handled.
                        musicPlayer.playState = arg1
                        // For 713, the current track gets status 0 and becomes lastPlayedMusic. A
                        // queued pendingMusic is then played and cleared; otherwise
                        // ActionRunnable(musicPlayer, 24) runs after 500 ms.
                        if (arg1 == 713) {
                            val currentMusic = musicPlayer.currentMusic
                            if (currentMusic != null) {
                                currentMusic.status = 0
                            }
                            musicPlayer.lastPlayedMusic = musicPlayer.currentMusic
                            musicPlayer.currentMusic = null
                            val pendingMusic = musicPlayer.pendingMusic
                            if (pendingMusic != null) {
                                musicPlayer.play(pendingMusic)
                                musicPlayer.pendingMusic = null
                            } else {
                                musicPlayer.mainHandler.postDelayed(ActionRunnable(musicPlayer, 24), 500L)
                            }
                        } else if (arg1 == 710) {
                            val currentMusic2 = musicPlayer.currentMusic
                            if (currentMusic2 != null) {
                                currentMusic2.status = 1
                                EventBus.b().e(PartyMusicHolder(musicPlayer.currentMusic))
                            }
                        } else if (arg1 == 711) {
                            val currentMusic3 = musicPlayer.currentMusic
                            if (currentMusic3 != null) {
                                currentMusic3.status = 2
                                EventBus.b().e(PartyMusicHolder(musicPlayer.currentMusic))
                            }
                        } else if (arg1 == 714) {
                            if (musicPlayer.pendingMusic != null) {
                                musicPlayer.pendingMusic = null
                            }
                            val currentMusic4 = musicPlayer.currentMusic
                            if (currentMusic4 != null) {
                                musicPlayer.lastPlayedMusic = currentMusic4
                                if (arg2 == 701) {
                                    ToastAndJsonUtils.showToast(AppHelper.getApplication(), "file error")
                                    musicPlayer.removeMusic(musicPlayer.currentMusic)
                                }
                                EventBus.b().e(PartyMusicEvent(musicPlayer.currentMusic))
                                musicPlayer.currentMusic = null
                            } else if (arg2 == 702) {
                                ToastAndJsonUtils.showToastById(AppHelper.getApplication(), R.string.party_music_network_problem)
                                musicPlayer.pause()
                            } else if (!musicPlayer.playNext()) {
                                musicPlayer.pause()
                            }
                        }
                    }
                }
                return
            }
            else -> {
                if (arg1 == 2) {
                    (handler as AgoraEventHandler).owner
                }
                return
            }
        }
    }
}
