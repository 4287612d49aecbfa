/*
 * Applies one batch of volume reports to the speaking flags kept in the session's RTM attributes.
 * Whenever a flag flips, it posts speakingChanged to every member's view model. An entry with uid
 * 0 maps to the logged-in user, and any other uid maps to a user ID through manager.stateMap.
 * Nothing happens when there is no session or when speakers is null.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.business.login.LoginModel
import io.agora.rtc.IRtcEngineEventHandler

class OnAudioVolumeIndicationAction(
    private val speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
    private val manager: FamilyVoiceManager
) : () -> Unit {
    override fun invoke() {
        val session = FamilyVoiceHelper.getInstance().session ?: return
        val infoList = speakers ?: return
        var isNeedNotify = false
        for (speaker in infoList) {
            // A flip for the local entry notifies every member at once inside the loop, so a batch
            // where both local and remote flags change posts twice.
            if (speaker.uid == 0) {
                val localUserId = LoginModel.currentUser.virtual_uid
                val localState = session.rtmManager.attributes[localUserId]
                localState?.let {
                    val isSpeakNow = it.isSpeaking
                    // Speaking means a volume strictly above 45: 46 counts as speaking and 45 does
                    // not.
                    val isSpeakNew = speaker.volume > 45
                    if (isSpeakNow != isSpeakNew) {
                        it.isSpeaking = isSpeakNew
                        manager.members.forEach { component ->
                            component.viewModel.speakingChanged.postValue(Unit)
                        }
                    }
                }
            } else {
                // A uid that is not yet in stateMap is skipped.
                val userId = manager.stateMap[speaker.uid] ?: continue
                val state = session.rtmManager.attributes[userId]
                if (state != null) {
                    // A remote user whose attributes say they are not up on the mic has their
                    // stream muted locally, on every report for them.
                    if (!state.isUpMic) {
                        manager.rtcEngine?.muteRemoteAudioStream(speaker.uid, true)
                    }
                    val isSpeakNow = state.isSpeaking
                    val isSpeakNew = speaker.volume > 45
                    if (isSpeakNew != isSpeakNow) {
                        state.isSpeaking = isSpeakNew
                        isNeedNotify = true
                    }
                }
            }
        }
        // Remote flips are batched, so however many change, each member gets one post.
        if (isNeedNotify) {
            manager.members.forEach { component ->
                component.viewModel.speakingChanged.postValue(Unit)
            }
        }
    }
}
