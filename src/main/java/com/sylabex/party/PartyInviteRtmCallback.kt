/*
 * Finishes a party join made through RTM. On success it sets the audio role to 1 without checking
 * it first, announces the current user as joined, and forwards success. On failure it shows a
 * toast and forwards an ErrorInfo with the same code and message. Both outcomes dismiss the
 * loading dialog and clear joinPending.
 */
package com.sylabex.party

import android.content.Context
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.login.LoginModel as UserSession
import com.sylabex.party.manager.PartyMessageSender
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.util.ToastAndJsonUtils as ToastUtil

class PartyInviteRtmCallback(
    val session: PartySession,
    val loadingDialog: LoadingDialog,
    val resultCallback: ResultCallback<Void>?,
    val context: Context,
) : ResultCallback2 {

    override fun onSuccess2() {
        session.audioManager.setRole(1)
        PartyMessageSender.sendJoinStatus(UserSession.currentUser, true)
        // Dismissing with state loss allowed still closes the dialog after the host has saved its
        // state.
        loadingDialog.dismissAllowingStateLoss()
        session.joinPending = false
        resultCallback?.onSuccess(null)
    }

    override fun onFailure(errorCode: Int, message: String) {
        ToastUtil.showToast(context, message)
        loadingDialog.dismissAllowingStateLoss()
        session.joinPending = false
        resultCallback?.onFailure(ErrorInfo(errorCode, message))
    }
}
