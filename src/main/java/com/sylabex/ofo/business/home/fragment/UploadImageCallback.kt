/*
 * Reports each stage of one image upload to the fragment that started it, chosen by type as in
 * PictureSelectCallback: 0 for the home bottom sheet, 1 for StepPictureFourFragment, and any other
 * value for StepPictureNewFragment. onBytesReady stores the image size in kilobytes in the shared
 * sizeKb holder and logs a start event. onSuccess later passes whatever size is held at that
 * moment to the fragment's viewModel.updatePic. On failure, every branch posts an UploadPicResult
 * with code -100 to the fragment's picResult for that image index.
 */
package com.sylabex.ofo.business.home.fragment

import androidx.core.app.k_2
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.steps.StepPictureFourFragment
import com.sylabex.ofo.business.login.steps.StepPictureNewFragment
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.ImageUploadCallback
import kotlin.jvm.internal.Ref

/**
 * The FloatRef holder lets the size written in onBytesReady reach onSuccess, and any other holder
 * of the same ref sees it too.
 */
class UploadImageCallback(
    private val sizeKb: Ref.FloatRef,
    private val fragment: Fragment,
    private val index: Int,
    private val type: Int,
) : ImageUploadCallback {

    override fun onSuccess(info: UploadImageInfo) {
        // Types 0 and 1 update as "personal" with settingPicForever false and pass the recorded
        // pick source. Other types use "register" with settingPicForever true and pass no
        // pickFrom.
        when (type) {
            0 -> {
                val target = fragment as HomePictureFourBottomSheetDialogFragment
                target.viewModel.updatePic(
                    info.url,
                    "personal",
                    sizeKb.element,
                    index,
                    settingPicForever = false,
                    pickFrom = target.pendingPath
                )
            }

            1 -> {
                val target = fragment as StepPictureFourFragment
                target.viewModel.updatePic(
                    info.url,
                    "personal",
                    sizeKb.element,
                    index,
                    settingPicForever = false,
                    pickFrom = target.currentPhotoPath
                )
            }

            else -> {
                val target = fragment as StepPictureNewFragment
                target.viewModel.updatePic(
                    info.url, "register", sizeKb.element, index, settingPicForever = true
                )
            }
        }
    }

    /**
     * The posted result always carries code -100 and the message "upload failed", whatever code
     * and message arrive here, plus the index of this image.
     */
    override fun onFail(code: Int, message: String) {
        when (type) {
            0 -> {
                val target = fragment as HomePictureFourBottomSheetDialogFragment
                target.viewModel.picResult.setValue(
                    UploadPicResult(code = -100, errorMsg = "upload failed", index = index)
                )
            }

            1 -> {
                val target = fragment as StepPictureFourFragment
                target.viewModel.picResult.setValue(
                    UploadPicResult(code = -100, errorMsg = "upload failed", index = index)
                )
            }

            else -> {
                val target = fragment as StepPictureNewFragment
                target.viewModel.picResult.setValue(
                    UploadPicResult(code = -100, errorMsg = "upload failed", index = index)
                )
            }
        }
    }

    override fun onBytesReady(byteArray: ByteArray) {
        when (type) {
            0 -> {
                // Dividing by 1024f keeps fractional kilobytes; for example, 1536 bytes gives 1.5.
                sizeKb.element = byteArray.size / 1024f
                val event = k_2.f("picture", "action", "start_load")
                // Logs the current network type name and the configured upload method, with
                // "server" passed to ConfigValues.getString as the fallback.
                event.putString("type", NetworkUtils.getNetworkType().name)
                event.putString(
                    "load_type",
                    ConfigValues.getString("upload_img_method_v3", "server")
                )
                // The source is the pick origin stored by PictureSelectCallback. The campaign is
                // empty here, while the other two branches log "register".
                event.putString("source", (fragment as HomePictureFourBottomSheetDialogFragment).pendingPath)
                event.putFloat("picture_sizes", sizeKb.element)
                event.putString("campaign", "")
                event.track()
            }

            1 -> {
                sizeKb.element = byteArray.size / 1024f
                val event = k_2.f("picture", "action", "start_load")
                event.putString("type", NetworkUtils.getNetworkType().name)
                event.putString(
                    "load_type",
                    ConfigValues.getString("upload_img_method_v3", "server")
                )
                event.putString("source", (fragment as StepPictureFourFragment).currentPhotoPath)
                event.putFloat("picture_sizes", sizeKb.element)
                // Same event as type 0, except the source comes from currentPhotoPath and the
                // campaign is "register".
                event.putString("campaign", "register")
                event.track()
            }

            else -> {
                sizeKb.element = byteArray.size / 1024f
                val event = k_2.f("picture", "action", "start_load")
                event.putString("type", NetworkUtils.getNetworkType().name)
                event.putString(
                    "load_type",
                    ConfigValues.getString("upload_img_method_v3", "server")
                )
                // This branch logs no source field.
                event.putFloat("picture_sizes", sizeKb.element)
                event.putString("campaign", "register")
                event.track()
            }
        }
    }
}
