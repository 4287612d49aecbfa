/*
 * Image upload callback shared by three flows, chosen by mode, with payloads cast to different
 * types in each mode. Mode 0 serves StepPictureFragment registration, with payload a Ref.FloatRef
 * and payload2 the fragment. Mode 1 serves avatar upload, with payload the
 * AvatarUploadPhotoActivity and payload2 the AvatarStyleConfig. Any other mode serves
 * FindMyOneHomeActivity, with payload a Ref.FloatRef. In every mode except 1, onBytesReady writes
 * the size into the FloatRef and onSuccess reads it, so onBytesReady must run first for the size
 * to be current.
 */
package com.sylabex.ofo.business.login.steps

import android.text.TextUtils
import androidx.core.app.k_2
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.ImageUploadCallback
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.avatar.AvatarStyleConfig
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import kotlin.jvm.internal.Ref

class UploadResultCallback(
    private val mode: Int,
    private val payload: Any?,
    private val payload2: Any?
) : ImageUploadCallback {
    /**
     * A payload of the wrong type for its mode fails its cast with ClassCastException.
     */
    override fun onBytesReady(byteArray: ByteArray) {
        when (mode) {
            0 -> {
                payload as Ref.FloatRef
                // Size in kilobytes: for example, 2560000 bytes becomes 2500.0.
                payload.element = byteArray.size / 1024f
                k_2.f("picture", "action", "start_load").apply {
                    putString("type", NetworkUtils.getNetworkType().name)
                    putString(
                        "load_type", ConfigValues.getString(
                            "upload_img_method_v3",
                            "server"
                        )
                    )
                    putFloat("picture_sizes", payload.element)
                    putString("campaign", "register")
                }.track()
            }
            1 -> {
                // Mode 1 only logs the size and leaves payload untouched, since in this mode
                // payload holds the activity.
                GAEvent("virtual_picture").apply {
                    putString("action", "start_load")
                    putString("type", NetworkUtils.getNetworkType().name)
                    putFloat("picture_sizes", byteArray.size / 1024f)
                    putString("campaign", "avatar")
                }.track()
            }
            else -> {
                payload as Ref.FloatRef
                payload.element = byteArray.size / 1024f
            }
        }
    }

    override fun onSuccess(imageUploadInfo: UploadImageInfo) {
        when(mode) {
            0 -> {
                payload2 as StepPictureFragment
                payload as Ref.FloatRef
                payload2.viewModel.updatePic(imageUploadInfo.url,
                    "register",
                    payload.element,
                    0,
                    true
                )
            }
            1 -> {
                // Mode 1 swaps the roles: payload is the activity, and payload2 is the style
                // config whose style is sent with the URL to uploadAvatar.
                payload as AvatarUploadPhotoActivity
                payload2 as AvatarStyleConfig
                val avatarInput = imageUploadInfo.url
                payload.avatarViewModel.uploadAvatar(payload2.style, avatarInput)
            }
            else -> {
                payload2 as FindMyOneHomeActivity
                payload as Ref.FloatRef
                // This mode tags the update "personal" rather than "register".
                payload2.loginViewModel.updatePic(imageUploadInfo.url,
                    "personal",
                    payload.element,
                    0,
                    true
                )
            }
        }
    }

    override fun onFail(errCode: Int, errMsg: String) {
        // Mode 0 logs the failure and posts code -100 to the fragment's picResult; mode 1 only
        // logs it; any other mode does nothing.
        when (mode) {
            0 -> {
                val message = "ImageUploader onFail, code: $errCode, message: $errMsg"
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val logMessage = builder.toString()
                if (!TextUtils.isEmpty("StepPictureFragment") && !TextUtils.isEmpty(logMessage)) {
                    LogUtils.log(3, 2, "StepPictureFragment", logMessage)
                }
                payload2 as StepPictureFragment
                payload2.viewModel.picResult.postValue(
                    UploadPicResult(code = -100, errorMsg = "upload failed")
                )
            }
            1 -> {
                LogUtils.logError("AvatarUploadPhotoActivity", "onFail error, code: $errCode, message: $errMsg")
            }
        }
    }
}
