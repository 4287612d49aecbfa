/*
 * Receives image upload events for the avatar step and writes the results into
 * StepAvatarFragment's fields and view model. Once onBytesReady has set uploadInProgress, a later
 * onSuccess ignores the uploaded URL.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Handler
import android.os.Looper
import com.sylabex.config.ConfigManager
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.ImageUploadCallback

class AvatarUploadCallback (val fragment: StepAvatarFragment)
    : ImageUploadCallback {
    override fun onSuccess(info: UploadImageInfo) {
        if (fragment.uploadInProgress) {
            return
        }
        fragment.picPath = info.url
        fragment.viewModel
            .updatePic(info.url, "register", fragment.picRatio, isHead = true, pickFrom = "")
    }

    override fun onBytesReady(byteArray: ByteArray) {
        // Size in KB: 40,960 bytes gives 40.0, which is below the fallback minimum of 50.
        val length = byteArray.size.toFloat() / 1024f
        fragment.picRatio = length

        // A configured minimum of 0 is treated as unset and falls back to 50 KB.
        val lengthMin =
            if (ConfigManager.getConfig().image_file_size_min == 0) 50
            else ConfigManager.getConfig().image_file_size_min

        // Images below the minimum size (in KB) are rejected
        if (fragment.picRatio < lengthMin) {
            fragment.uploadInProgress = true
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(1, this, fragment), 250)
        }
    }

    override fun onFail(code: Int, message: String) {

        // The incoming code and message are dropped, so observers always see code -100; postValue
        // allows this to run off the main thread.
        fragment.viewModel.picResult.postValue(
            UploadPicResult(code = -100, errorMsg = "upload failed")
        )
    }
}
