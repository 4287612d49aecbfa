/*
 * Receives the outcome of leaving the party, and either completes the leave through the dialog or
 * reports the error.
 */
package com.sylabex.party.actions

import com.sylabex.ofo.business.components.LoadingDialog
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.util.ToastAndJsonUtils

class LeavePartyResultCallback(
    val leaveDialog: LeavePartyDialog,
    val progressDialog: LoadingDialog,
) : ResultCallback<Void?> {

    override fun onFailure(errorInfo: ErrorInfo) {
        // A failure with code -100 is handled exactly like success. Other failures show the error
        // text and close only the progress dialog.
        if (errorInfo.errorCode == -100) {
            leaveDialog.onLeaveSuccess(progressDialog)
        } else {
            ToastAndJsonUtils.showToast(leaveDialog.context, errorInfo.errorDescription)
            progressDialog.dismiss()
        }
    }

    override fun onSuccess(r: Void?) {
        leaveDialog.onLeaveSuccess(progressDialog)
    }
}
