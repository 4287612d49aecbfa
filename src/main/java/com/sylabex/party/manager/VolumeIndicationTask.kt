/*
 * Applies one batch of volume reports to the session's mic states. For each entry, speaking means
 * volume at least 55 and not muted. Only a change updates isSpeaking and pushes Pair(userId,
 * speaking) into each listener's chatModel.speakingState. Uid 0 is matched through the current
 * user's virtual_uid and every other uid through VoiceManager.findMicStatusByUid. After the loop,
 * the whole array goes to each listener's onAudioVolumeIndication.
 */
package com.sylabex.party.manager

import androidx.lifecycle.k
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import io.agora.rtc.IRtcEngineEventHandler

class VolumeIndicationTask(
    @JvmField val handler: VoiceEventHandler,
    @JvmField val volumeInfos: Array<IRtcEngineEventHandler.AudioVolumeInfo>,
    @JvmField val totalVolume: Int
) : Runnable {

    override fun run() {
        // With no session, nothing runs, not even the final forwarding to listeners.
        if (PartyModel.getInstance().currentSession == null) {
            return
        }
        for (audioVolumeInfo in volumeInfos) {
            val uid = audioVolumeInfo.uid
            // uid 0 is the local user
            if (uid == 0) {
                val session = PartyModel.getInstance().currentSession
                val findMicStatus = session?.findMicStatus(LoginModel.currentUser.virtual_uid)
                if (findMicStatus != null) {
                    val speaking = findMicStatus.isSpeaking
                    // Volume 60 unmuted gives true, volume 60 muted gives false, and volume 54
                    // gives false.
                    val nowSpeaking = audioVolumeInfo.volume >= 55 && !findMicStatus.isMute
                    // Notifying only on change keeps a steady speaker from resending the same pair
                    // on every report.
                    if (speaking != nowSpeaking) {
                        findMicStatus.isSpeaking = nowSpeaking
                        for (chatEventHandler in handler.voiceManager.micStatusList) {
                            chatEventHandler.chatModel.speakingState.k(Pair(findMicStatus.userId, nowSpeaking))
                        }
                    }
                }
            } else {
                val findMicStatusByUid = VoiceManager.findMicStatusByUid(handler.voiceManager, uid)
                val voiceManager = handler.voiceManager
                // A remote uid that holds no mic but is heard at 55 or more is muted at the engine
                // when checkShadowMicStatus is on; with a null rtcEngine this is skipped.
                if (findMicStatusByUid == null && audioVolumeInfo.volume >= 55 && AppConfigManager.getAppConfig().checkShadowMicStatus) {
                    LogUtils.logObject("mute remote :" + audioVolumeInfo.uid + " because of shadow", "VoiceManager")
                    val rtcEngine = voiceManager.rtcEngine
                    rtcEngine?.muteRemoteAudioStream(audioVolumeInfo.uid, true)
                }
                if (findMicStatusByUid != null) {
                    val nowSpeaking = audioVolumeInfo.volume >= 55 && !findMicStatusByUid.isMute
                    if (nowSpeaking != findMicStatusByUid.isSpeaking) {
                        findMicStatusByUid.isSpeaking = nowSpeaking
                        for (chatEventHandler2 in voiceManager.micStatusList) {
                            chatEventHandler2.chatModel.speakingState.k(Pair(findMicStatusByUid.userId, nowSpeaking))
                        }
                    }
                }
            }
        }
        // Listeners receive the raw batch only after every mic state has been updated.
        for (eventHandler in handler.voiceManager.micStatusList) {
            eventHandler.onAudioVolumeIndication(volumeInfos, totalVolume)
        }
    }
}
