package com.sylabex.party.manager

import app.context.AppHelper
import com.sylabex.ofo.util.LogUtils

/*
 * Main-thread halves of VoiceEventHandler's engine callbacks (join, rejoin, network quality,
 * remote audio state). Each hands the event on to the voice manager's listeners, as VoiceEventTask
 * does for the other callbacks; kind is the call site's tag.
 */

/** onJoinChannelSuccess: marks the manager in the channel and tells its listeners. */
class JoinChannelSuccessTask(
    @JvmField val uid: Int,
    @JvmField val handler: VoiceEventHandler,
    @JvmField val channel: String?,
    @JvmField val elapsed: Int,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val voiceManager = handler.voiceManager
        voiceManager.inChannel = true
        LogUtils.logObject("onJoinChannelSuccess channel: $channel, uid: ${uid.toLong() and 0xffffffffL}", "VoiceManager")
        for (listener in voiceManager.micStatusList) {
            listener.onJoinChannelSuccess(channel ?: "", uid, elapsed)
        }
    }
}

/** onRejoinChannelSuccess: back in the room's channel after a drop. */
class RejoinChannelTask(
    @JvmField val handler: VoiceEventHandler,
    @JvmField val uid: Int,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val voiceManager = handler.voiceManager
        voiceManager.inChannel = true
        val channel = voiceManager.room?.id
        for (listener in voiceManager.micStatusList) {
            listener.onRejoinChannelSuccess(channel ?: "", uid, 0)
        }
    }
}

/** The local network turned poor (or down): one toast, counted by VoiceManager.poorNetworkToastTimes. */
class NetworkQualityTask(@JvmField val poorQuality: Boolean, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val context = AppHelper.getApplication()
        app.util.ToastAndJsonUtils.showToastById(context, com.sylabex.R.string.network_error)
    }
}

/** onRemoteAudioStateChanged: a remote user's audio started/stopped; the listeners are told. */
class RemoteAudioStateTask(
    @JvmField val handler: VoiceEventHandler,
    @JvmField val uid: Int,
    @JvmField val state: Int,
    @JvmField val reason: Int,
    @JvmField val elapsed: Int,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        for (listener in handler.voiceManager.micStatusList) {
            listener.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        }
    }
}
