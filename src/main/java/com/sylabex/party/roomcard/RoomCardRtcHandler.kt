/*
 * Receives Agora RTC events for one CardVoiceManager. Both token events ask the manager to fetch a
 * new token. Volume and user-info events are handed to AppGlobals.runOnMainThread with the manager
 * attached.
 */
package com.sylabex.party.roomcard

import com.sylabex.party.lucky.ActionDispatchRunnable
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.models.UserInfo
import thread.AppGlobals

class RoomCardRtcHandler(val voiceManager: CardVoiceManager) : IRtcEngineEventHandler() {
    override fun onRequestToken() {
        super.onRequestToken()
        PartyRoomCardHelper.logD("onRequestToken")
        voiceManager.renewToken()
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        PartyRoomCardHelper.logD("onTokenPrivilegeWillExpire")
        voiceManager.renewToken()
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo>,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // The speakers array is passed on as received.
        AppGlobals.runOnMainThread(ActionDispatchRunnable(4, speakers, voiceManager))
    }

    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {
        super.onUserInfoUpdated(uid, userInfo)
        voiceManager.logD("onUserInfoUpdated, micStatus: $uid")
        AppGlobals.runOnMainThread(androidx.profileinstaller.a(userInfo, uid, voiceManager, 6))
    }
}
