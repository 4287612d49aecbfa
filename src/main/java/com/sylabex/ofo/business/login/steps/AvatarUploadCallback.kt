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
        if (fragment.uploadRejected) {
            return
        }
        fragment.uploadedAvatarUrl = info.url
        fragment.loginViewModel
            .updateAvatar(info.url, "register", fragment.imageSizeKb, showLoading = true, extra = "")
    }

    override fun onBytesReady(byteArray: ByteArray) {
        val length = byteArray.size.toFloat() / 1024f
        fragment.imageSizeKb = length

        val lengthMin =
            if (ConfigManager.getConfig().image_file_size_min == 0) 50
            else ConfigManager.getConfig().image_file_size_min

        // Images below the minimum size (in KB) are rejected
        if (fragment.imageSizeKb < lengthMin) {
            fragment.uploadRejected = true
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(1, this, fragment), 250)
        }
    }

    override fun onFail(code: Int, message: String) {

        fragment.loginViewModel.uploadPicResult.k(
            UploadPicResult(errorCode = -100, errMsg = "upload failed")
        )
    }
}
