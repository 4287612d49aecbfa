/*
 * Confirm/cancel handler for the delete-activity dialog: confirm deletes the activity through the
 * popup delegate's view model, then dismisses; cancel only dismisses.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.business.chat.views.ChatPopupWindow
import com.sylabex.ofo.business.components.DialogCallback

class DeleteActivityListener(private val dialog: ChatPopupWindow) :
    DialogCallback {

    override fun onConfirm() {
        // The cast throws if the popup's delegate is not a DetailDialogParams.
        val delegate = dialog.delegate as DetailDialogParams

        val viewModel = delegate.dialog.viewModel
        val activityId = delegate.detailInfo.activity_info.activity_id

        viewModel.deleteActivity(activityId)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
