/*
 * Finishes a pending party join. On success it sets the audio client role to 1 only if it is not
 * already 1, then passes the stored code and extra to the optional callback. On failure it shows
 * the message as a toast. Both outcomes close the loading dialog and clear joinPending.
 */
package com.sylabex.party

import android.content.Context
import com.sylabex.ofo.business.components.LoadingDialog
import app.util.ToastAndJsonUtils as ToastUtil

class PartyInviteFunctionCallback(
    val session: PartySession,
    val loadingDialog: LoadingDialog,
    val successCallback: ((Int, Int) -> Unit)?,
    val code: Int,
    val extra: Int,
    val context: Context,
) : ResultCallback2 {

    override fun onSuccess2() {
        val audioManager = session.audioManager
        if (audioManager.clientRole != 1) {
            audioManager.setRole(1)
        }
        loadingDialog.dismiss()
        session.joinPending = false
        successCallback?.invoke(code, extra)
    }

    override fun onFailure(errorCode: Int, message: String) {
        ToastUtil.showToast(context, message)
        loadingDialog.dismiss()
        session.joinPending = false
    }
}
