/*
 * Acts as both the image-picker result listener and the upload callback for the profile editor,
 * with type choosing between two handling paths. A picker result sends the first item's cropped
 * path to one of the activity's upload helpers. onBytesReady records the file size as blurryRatio,
 * and onSuccess passes the uploaded URL to the cover update or to the picture update; the picture
 * update sends the ratio from the latest onBytesReady. On failure, type 0 shows a toast, and other
 * types give a failed UploadPicResult to picResult.
 */
package com.sylabex.party

import androidx.lifecycle.k
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.ImageUploadCallback
import com.sylabex.party.ranking.ToastUtils
import androidx.lifecycle.lifecycleScope

class PartyUploadCallback(
    private val activity: PartyProfileEditActivity,
    private val type: Int) : ImageUploadCallback, OnResultCallbackListener<LocalMedia>
{
    override fun onSuccess(info: UploadImageInfo)
    {
        when (type)
        {
            0 ->
            {
                activity.apply {
                    // The uploaded picture becomes the next cover photo.
                    userDetailModel.updateCoverPhoto(info.url, LoginModel.currentUser.coverPhotoList?.size ?: 0)
                }
            }
            else ->
            {
                activity.apply {
                    loginViewModel.updatePic(
                        info.url,
                        "person",
                        blurryRatio)
                }
            }
        }
    }

    override fun onBytesReady(byteArray: ByteArray)
    {
        when (type)
        {
            // The size is stored in KiB as a float, so 204800 bytes gives 200.0, and both branches
            // store the same value.
            0 -> { activity.blurryRatio =
                byteArray.size / 1024.0f
            }
            else -> { activity.blurryRatio =
                byteArray.size / 1024.0f
            }
        }
    }

    override fun onCancel()
    {
        return
    }

    /**
     * For type 0 with error code 500 and an empty message, the toast reads "500, Upload failed".
     * Otherwise the toast shows the message itself after the code.
     */
    override fun onFail(errorNo: Int,
        message: String)
    {
        when(type)
        {
            0 -> {
                activity.apply {
                    hideLoading()
                    ToastUtils.showToast(
                        0,
                        "$errorNo, ${message.ifEmpty {"Upload failed"}}",
                        false
                    )
                }
            }
            else -> {
                activity.apply {
                    // Other types show no toast here and report the failure with code -100 through
                    // picResult.
                    loginViewModel.picResult.k(
                        UploadPicResult(
                            code = -100,
                            errorMsg = "upload failed"))
                }
            }
        }
    }

    override fun onResult(result: ArrayList<LocalMedia>)
    {
        when(type)
        {
            0 -> {
                // Only the first picked item is used, and its cutPath may be null.
                if (result.size > 0)
                {
                    activity.apply {
                        PartyProfileEditActivity.uploadAvatar(activity,
                            result.firstOrNull()?.cutPath)
                    }
                }
            }
            else -> {
                if (result.size > 0)
                {
                    activity.apply {
                        PartyProfileEditActivity.uploadCover(activity,
                            result.firstOrNull()?.cutPath)
                    }
                }
            }
        }
    }
}
