/*
 * Handles the result of leaving the mic. Success is passed to the caller first. Then, unless the
 * session is already destroyed, the music stops, the audio role is set to 2 and a join status of
 * false is sent. A failure is forwarded as an ErrorInfo.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.actions.LeavePartyResultCallback
import com.sylabex.party.manager.PartyMessageSender
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LeaveMicCallback(
    uid: Long,
    resultCallback: LeavePartyResultCallback?,
    val channelSession: PartySession
): ResultCallback2 {
    val resultCallback: ResultCallback<Void?>? = resultCallback

    override fun onSuccess2() {
        resultCallback?.onSuccess(null)
        // The caller has already been told of success, so a destroyed session only skips the local
        // clean-up.
        if (channelSession.destroyed) {
            return
        }
        channelSession.musicPlayer?.apply {
            stop()
        }
        channelSession.audioManager.setRole(2)
        PartyMessageSender.sendJoinStatus(LoginModel.currentUser, false)
    }

    override fun onFailure(errorCode: Int, message: String) {
        resultCallback?.onFailure(ErrorInfo(errorCode, message))
    }
}
