/*
 * Switches the shared PartyRoomCardHelper state to a newly attached room card. On the IO
 * dispatcher it leaves the previous channel and stores the new room, card and mic map. For
 * unlocked rooms it also builds a CardVoiceManager, configures its Agora engine and joins the
 * room's channel as a user account. After that it updates the mic count and the remote mute. Only
 * once the IO block has finished does it ask the card, on the main thread, to lay out its mics.
 */
package com.sylabex.party.roomcard

import android.util.Base64
import app.context.AppHelper
import com.litatom.libguard.LibGuard
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.couple.ApplyClickListener
import com.sylabex.party.entity.PartyRoom
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Work done when a room card is attached: joins the room's voice channel off the main thread,
 * then shows the mic states on the card from the main thread.
 */
internal class PartyRoomCardHelperAttach(
    private val room: PartyRoom,
    private val pre: Boolean,
    private val cardView: PartyRoomCardView
) {

    /**
     * Helper state is replaced on the Dispatchers.IO dispatcher. The card is bound to the mic map on the
     * main thread only after that block returns.
     */
    suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // The map is built from the new room before leaving, because leaving clears the
            // helper's current map.
            val map = PartyRoom.toMicStatusMap(room.mic_info)
            // The previous card's channel is left first; leaving clears the old mic map and card.
            PartyRoomCardHelper.leaveRtcChannel()
            // These three assignments must come after leaveRtcChannel. If they came before,
            // leaving would clear the new values.
            PartyRoomCardHelper.micStatusMap = map
            PartyRoomCardHelper.cardView = cardView
            PartyRoomCardHelper.currentRoom = room
            // A locked room gets no voice manager and joins no channel. The mic count, mute and
            // layout steps still run.
            if (!room.is_locked) {
                PartyModel.getInstance().stopAudio()
                val voiceManager = CardVoiceManager(room)
                PartyRoomCardHelper.voiceManager = voiceManager
                val currentEngine = voiceManager.rtcEngine
                val eventHandler = voiceManager.eventHandler
                // The engine is created only when the manager has none. If creation throws, the
                // error is logged and the engine stays null, so every later ?. call is skipped.
                if (currentEngine == null) {
                    try {
                        val appId = AppHelper.getContext().getString(2131886167)
                        voiceManager.rtcEngine = RtcEngine.create(AppHelper.getContext(), appId, eventHandler)
                    } catch (e: Exception) {
                        LogUtils.e("PartyRoomCardHelper", "initializeEngine error: $e")
                    }
                }
                voiceManager.rtcEngine?.addHandler(eventHandler)
                // Volume reports arrive every 1000 ms with a smoothing factor of 3, and local
                // voice activity detection is off.
                voiceManager.rtcEngine?.enableAudioVolumeIndication(1000, 3, false)
                // Profile 1 is Agora's live-broadcasting profile. Role 2, set below, is its
                // audience role.
                voiceManager.rtcEngine?.setChannelProfile(1)
                val agoraAudioProfileConfig = AppConfigManager.getConfig().agoraAudioProfileConfig
                if (agoraAudioProfileConfig != null && agoraAudioProfileConfig.params != null) {
                    for (param in agoraAudioProfileConfig.params!!) {
                        voiceManager.rtcEngine?.setParameters(param)
                    }
                }
                if (agoraAudioProfileConfig != null && agoraAudioProfileConfig.audioBitrate > 0) {
                    // Example: an audioBitrate of 48 produces {"che.audio.bitrate.force":48}. A
                    // bitrate of 0 or less sends nothing.
                    val bitrateParam = "{\"che.audio.bitrate.force\":" + agoraAudioProfileConfig.audioBitrate + "}"
                    voiceManager.rtcEngine?.setParameters(bitrateParam)
                }
                // Only profile value 1 switches to speech standard with game streaming. Any other
                // value keeps the engine's default.
                if (agoraAudioProfileConfig != null && agoraAudioProfileConfig.agoraAudioProfile == 1) {
                    val profile = Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD)
                    val scenario = Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
                    voiceManager.rtcEngine?.setAudioProfile(profile, scenario)
                }
                voiceManager.rtcEngine?.setClientRole(2)
                // The account is a set of tab-separated fields, starting with the user's virtual
                // uid. In the formal and test environments, a URL field is added at the end.
                var account = "${LoginModel.userInfo.virtual_uid}\t0\t0\t0\t0\t1"
                if (EnvironmentUtils.isFormalEnv() || EnvironmentUtils.isTestEnv()) {
                    account = account + "\thttps://prod.voiceroom.example/"
                }
                // The flag value 10 is Base64.NO_WRAP together with Base64.URL_SAFE. This gives a
                // single line in the URL-safe alphabet.
                val encodedAccount = Base64.encodeToString(account.toByteArray(Charsets.UTF_8), 10)
                LogUtils.d(
                    "CardVoiceManager",
                    arrayOf("accountLen:" + encodedAccount.length + " account:" + encodedAccount + " sourceLen:" + account.length),
                    2
                )
                val voiceRoom = voiceManager.partyRoom
                val token = LibGuard.getInstance().decode(voiceRoom.rtc_token)
                val rtcEngine = voiceManager.rtcEngine
                LogUtils.d(
                    "CardVoiceManager",
                    arrayOf("join result:" + (rtcEngine?.joinChannelWithUserAccount(token, voiceRoom.id, encodedAccount) ?: -1)),
                    2
                )
                VoiceEngineHolder.getInstance().login(ApplyClickListener(room, 8))
            }
            // This runs for both locked and unlocked rooms.
            PartyRoomCardHelper.updateMicCount()
            // The new channel takes the card's mute state; with pre set it starts muted even if
            // the card itself is not.
            PartyRoomCardHelper.muteRemoteAudio(pre || PartyRoomCardHelper.isRtcEnabled)
        }
        // The lambda reads the shared micStatusMap when it runs on the main thread, not the local
        // map. A later attach could have replaced the shared map by then.
        RequestHelper.runOnMain({ cardView.updateMicLayout(room.room_mode, PartyRoomCardHelper.micStatusMap) }, scope)
    }
}
