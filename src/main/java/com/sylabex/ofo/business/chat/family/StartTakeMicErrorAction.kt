/*
 * Handles a failed party quit in the take-mic flow. It logs the error, dismisses the loading
 * dialog, clears session.takingMic and reports code -1 with the error message to the optional
 * callback.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ResultCallback2

class StartTakeMicErrorAction(
    private val dialog: LoadingDialog,
    private val session: FamilyVoiceSession,
    private val callback: ResultCallback2?
) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        LogUtils.e(
            "FamilyVoiceSession",
            "startTakeMicProcess: quit party failed: ${error.message}"
        )
        dialog.dismissAllowingStateLoss()
        // This is reset before the callback runs, so when the caller learns of the failure the
        // session no longer counts as taking the mic.
        session.takingMic = false
        callback?.onFailure(-1, "quit party failed：${error.message}")
    }
}
