/*
 * Upload callback for the single-picture step: it measures the image, holds back images under a
 * minimum size, and forwards a successful upload's URL to fragment.viewModel.updatePic.
 * onBytesReady stores the size in fragment.photoScore, which onSuccess later sends, so a success
 * without an earlier onBytesReady sends the previous score. When the image is too small,
 * onBytesReady sets fragment.isUploading, which makes onSuccess drop the result.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.k_2
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.ImageUploadCallback
import com.sylabex.ofo.util.LogUtils

class SinglePictureUploadCallback(private val fragment: StepPictureSingleFragment) :
    ImageUploadCallback {
    override fun onSuccess(imageUploadInfo: UploadImageInfo) {
        if (fragment.isUploading) {
            return
        }
        fragment.pendingCode = imageUploadInfo.url
        fragment.viewModel.updatePic(
            imageUploadInfo.url,
            "register",
            fragment.photoScore,
            0,
            true,
            pickFrom = fragment.pendingRoute
        )
    }

    override fun onBytesReady(byteArray: ByteArray) {
        // Size in kilobytes: 30720 bytes gives 30.0.
        fragment.photoScore = byteArray.size / 1024f

        // A configured minimum of 0 falls back to 50 KB, so the 30 KB example is under it and
        // posts a TaskRunnable on the main thread after 150 ms.
        val freezeBodyWidth = if (AppConfigManager.appConfig.image_file_size_min == 0) {
            50
        } else {
            AppConfigManager.appConfig.image_file_size_min
        }
        if (fragment.photoScore < freezeBodyWidth) {
            fragment.isUploading = true
            Handler(Looper.getMainLooper()).postDelayed(
                TaskRunnable(
                    2,
                    this,
                    fragment
                ), 150)
        }
        // The start_load event is tracked for every image, including those under the minimum.
        k_2.f(
            "picture",
            "action",
            "start_load"
        ).apply {
            putString("type", NetworkUtils.getNetworkType().name)
            putString(
                "load_type", ConfigValues.getString(
                    "upload_img_method_v3",
                    "server"
                )
            )
            putString("source", fragment.pendingRoute)
            putFloat("picture_sizes", fragment.photoScore)
            putString("campaign", "register")
        }.track()
    }

    override fun onFail(errCode: Int, errMsg: String) {
        val message = "ImageUploader onFail, code: $errCode, message: $errMsg"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val logMessage = builder.toString()
        if (!TextUtils.isEmpty("StepPictureFragment") && !TextUtils.isEmpty(logMessage)) {
            LogUtils.log(3, 2, "StepPictureFragment", logMessage)
        }
        // postValue lets the failure code -100 be delivered from any thread.
        fragment.viewModel.picResult.postValue(
            UploadPicResult(code = -100, errorMsg = "upload failed")
        )
    }
}
