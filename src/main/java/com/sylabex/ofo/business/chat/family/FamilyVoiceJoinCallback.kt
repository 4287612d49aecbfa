/*
 * Finishes one attempt to take a mic. It first acts as the ActionCallback for the RTC join, where
 * onSuccess asks for the mic with a fresh copy of itself, and then as the ResultCallback2 for that
 * mic request. Each ending dismisses the loading dialog, clears takingMic and informs the optional
 * outer callback.
 */
package com.sylabex.ofo.business.chat.family

import android.content.Context
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.party.ResultCallback2
import io.agora.rtc.Constants
import app.util.ToastAndJsonUtils as ToastUtils

class FamilyVoiceJoinCallback(
    val context: Context,
    val session: FamilyVoiceSession,
    val loadingDialog: LoadingDialog,
    val callback: ResultCallback2?,
    val resetMicOnSuccess: Boolean,

    ) : ResultCallback2, ActionCallback {
    override fun onSuccess2() {
        session.voiceManager.applyClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        loadingDialog.dismissAllowingStateLoss()
        session.takingMic = false
        callback?.onSuccess2()
        // Remote audio is unmuted only when the caller asked for it; startTakeMicProcess asks for
        // it after quitting a party.
        if (session.voiceManager.remoteAudioMuted && resetMicOnSuccess) {
            session.voiceManager.remoteAudioMuted = false
        }
    }

    override fun onFail(i: Int, errorMsg: String?) {
        loadingDialog.dismissAllowingStateLoss()
        session.takingMic = false
        callback?.onFailure(i, errorMsg ?: "")
    }

    /**
     * Unlike onFail, this path also shows the message as a toast.
     */
    override fun onFailure(i: Int, str: String) {
        ToastUtils.showToast(context, str)
        loadingDialog.dismissAllowingStateLoss()
        session.takingMic = false
        callback?.onFailure(i, str)
    }

    override fun onSuccess() {
        session.micRequests.takeMic(-1, false, FamilyVoiceJoinCallback(context, session, loadingDialog, callback, resetMicOnSuccess))
    }
}
