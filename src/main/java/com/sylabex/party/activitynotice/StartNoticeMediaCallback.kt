/*
 * One callback object serves the notice dialog's pickers and its image upload. Each handled method
 * writes its result into the dialog, and the pickers' methods also recheck whether submit is
 * enabled. Cancel, raw bytes and upload failure are ignored.
 */
package com.sylabex.party.activitynotice

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.ImageUploadCallback
import java.text.SimpleDateFormat
import java.util.Date

class StartNoticeMediaCallback(private val dialog: PartyActivityStartNoticeDialog) : ActivityNoticeDateCallback, ActivityNoticeResultCallback, OnResultCallbackListener<LocalMedia>, ImageUploadCallback {
    override fun onCancel() {

    }

    override fun onBytesReady(byteArray: ByteArray) {

    }

    override fun onSuccess(info: UploadImageInfo) {
        dialog.loadPoster(info.url)
    }

    override fun onFail(errorCode: Int, message: String) {

    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.size > 0) {
            // Only the first item's cutPath is uploaded; an empty result does nothing.
            dialog.uploadPoster(Uri.parse(result[0].cutPath))
        }
    }

    override fun onResult2(index: Int, show: String) {
        dialog.binding.root.findViewById<android.widget.TextView>(R.id.tv_notice_duration)?.text = show
        // The index, not the shown text, is what the submit map later sends as duration.
        dialog.selectedIndex = index
        dialog.updateSubmitEnabled()
    }

    override fun onDateSelected(date: Date?) {
        if (date != null) {
            dialog.startTime = date
            // The label shows only month-day and hour:minute, while submission formats the full
            // stored date.
            dialog.binding.viewGroup.findViewById<android.widget.TextView>(R.id.tv_notice_start_time)?.text = SimpleDateFormat("MM-dd HH:mm").format(dialog.startTime)
            dialog.updateSubmitEnabled()
        }
    }
}
