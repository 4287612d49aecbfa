/*
 * Handles the stages of a profile photo upload for one slot of ProfileEditFragment. onBytesReady
 * stores the file size in the shared sizeKb holder and sends a start_load analytics event.
 * onSuccess passes the uploaded URL and that stored size to loginViewModel.updatePic, so the size
 * is only real if onBytesReady ran first. onFail logs the error and posts a -100 result to
 * picResult. Outside mode 0, a minimum-size check can post a -2 result and block the later save,
 * and updatePic gets position == 0 and the user's certified state where mode 0 passes false.
 */
package com.sylabex.ofo.business.profile.fragment

import analytics.Analytics
import android.text.TextUtils
import androidx.core.app.k_2
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.AppLogger
import com.sylabex.ofo.util.ImageUploadCallback
import app.context.AppHelper
import kotlin.jvm.internal.Ref

/**
 * A shared mutable holder, so the size written in onBytesReady is the value that onSuccess later
 * sends.
 */
class ProfileUploadCallback(
    val sizeKb: Ref.FloatRef,
    val fragment: ProfileEditFragment,
    val position: Int,
    val mode: Int,
) : ImageUploadCallback {

    override fun onSuccess(info: UploadImageInfo) {
        when (mode) {
            0 -> fragment.loginViewModel.updatePic(
                info.url,
                "personal",
                sizeKb.element,
                position,
                false,
                false,
                false,
                fragment.pickSource
            )
            else -> {
                // onBytesReady sets isPicking when the file is under the minimum size, so a later
                // success for that file is not saved.
                if (!fragment.isPicking) {
                    fragment.loginViewModel.updatePic(
                        info.url,
                        "personal",
                        sizeKb.element,
                        position,
                        position == 0,
                        false,
                        LoginModel.currentUser.certified == true,
                        fragment.pickSource
                    )
                }
            }
        }
    }

    override fun onBytesReady(byteArray: ByteArray) {
        when (mode) {
            0 -> {
                // Integer bytes divided by a float: 51200 bytes gives 50.0 KB.
                sizeKb.element = byteArray.size / 1024.0f
                val event = k_2.f("picture", "action", "start_load")
                event.putString("type", NetworkUtils.getNetworkType().name)
                event.putString("load_type", ConfigValues.getString("upload_img_method_v3", "server"))
                event.putFloat("picture_sizes", sizeKb.element)
                // pickSource is sent as the source, so it must be set before the upload starts.
                Analytics.send(event, "source", fragment.pickSource, "campaign", "personal")
            }
            else -> {
                sizeKb.element = byteArray.size / 1024.0f
                // falls back to 50 KB when no minimum is configured
                val n = if (AppConfigManager.getAppConfig().image_file_size_min == 0) {
                    50
                } else {
                    AppConfigManager.getAppConfig().image_file_size_min
                }
                // With the default minimum, 40960 bytes is 40.0 KB, which is below 50, so the slot
                // gets code -2; 51200 bytes is exactly 50.0 and passes.
                if (sizeKb.element < n) {
                    // Set before the result is posted, so onSuccess skips updatePic for this
                    // upload.
                    fragment.isPicking = true
                    // postValue lets this callback post from off the main thread; the message is a
                    // string resource read through the app context.
                    fragment.loginViewModel.picResult.postValue(
                        UploadPicResult(index = position, code = -2, errorMsg = AppHelper.getApp().getString(2131888878))
                    )
                    // Records the client-side rejection for risk control, tagged with the user's
                    // id and country.
                    GAEvent("Risk_Control").apply {
                        putString("action", "front_pic_intercept")
                        putString("source", "personal")
                        putString("uid", LoginModel.currentUser.user_id)
                        putString("intercept_reason", "pic_toosmall")
                        putString("if_client_point", "yes")
                        putString("event_country", LoginModel.currentUser.country)
                    }.track()
                }
                // The start_load event still fires for an undersized file, after the rejection has
                // been posted.
                val event = k_2.f("picture", "action", "start_load")
                event.putString("type", NetworkUtils.getNetworkType().name)
                event.putString("load_type", ConfigValues.getString("upload_img_method_v3", "server"))
                event.putFloat("picture_sizes", sizeKb.element)
                Analytics.send(event, "source", fragment.pickSource, "campaign", "personal")
            }
        }
    }

    override fun onFail(code: Int, message: String) {
        when (mode) {
            0 -> {
                // The message is wrapped in a one-element array and copied through a builder;
                // AppLogger is called only when both the tag and the text are non-empty.
                val messages = arrayOf("ImageUploader onFail, code: $code, message: $message")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("ProfileEditFragment") && !TextUtils.isEmpty(text)) {
                    AppLogger.log(3, 2, "ProfileEditFragment", text)
                }
                // Code -100 with a fixed message tells observers of picResult which slot failed.
                fragment.loginViewModel.picResult.postValue(
                    UploadPicResult(index = position, code = -100, errorMsg = "upload failed")
                )
            }
            else -> {
                val messages = arrayOf("ImageUploader onFail, code: $code, message: $message")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                // This branch differs from mode 0 only in its log tag.
                if (!TextUtils.isEmpty("ProfileActivity") && !TextUtils.isEmpty(text)) {
                    AppLogger.log(3, 2, "ProfileActivity", text)
                }
                fragment.loginViewModel.picResult.postValue(
                    UploadPicResult(index = position, code = -100, errorMsg = "upload failed")
                )
            }
        }
    }
}
