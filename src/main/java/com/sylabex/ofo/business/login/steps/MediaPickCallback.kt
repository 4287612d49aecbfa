/*
 * Sends media-picker events to one of three screens, chosen by the type code. Code 0 goes to
 * StepPictureSingleFragment, 1 goes to AvatarUploadPhotoActivity, and any other value goes to
 * FindMyOneHomeActivity. The `self` reference is cast to the screen that matches the code, so a
 * mismatched pair throws a cast exception, and only the type 1 branch catches it. Each branch
 * hands on the picked media's cut path. Types 1 and 2 then pass the outcome to an
 * UploadResultCallback that carries the same code.
 */
package com.sylabex.ofo.business.login.steps

import android.net.Uri
import com.google.firebase.messaging.s_2
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.components.MediaSelectCallback
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.avatar.AvatarStyleConfig
import com.sylabex.party.avatar.AvatarUploadLoadingRunnable
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import databinding.ActivityAvatarUploadPhotoBinding
import databinding.FindMyOneHomeBinding
import kotlin.jvm.internal.Ref
import app.dispatch.ActionRunnable

class MediaPickCallback(val self: Any, val type: Int) : MediaSelectCallback {
    override fun onStart() {
        // onStart only acts for type 0, and any other code does nothing.
        when (type) {
            0 -> {
                val fragment = (self as StepPictureSingleFragment)
                // The route is set to the gallery value before the picker opens.
                fragment.pendingRoute = "upload_from_gallery"
                fragment.photoPicker.launchSinglePick(
                    null,
                    { PickedPhotoCallback(fragment).invoke(it.absoluteFilePath) },
                    LaunchGalleryAction(fragment),
                )
            }
        }
    }

    override fun onSelected(media: LocalMedia, source: String) {
        when (type) {
            0 -> {
                val fragment = (self as StepPictureSingleFragment)
                // Here the route is the picker's own source string, not a fixed value.
                fragment.pendingRoute = source
                StepPictureSingleFragment.uploadPickedPhoto(fragment, media.cutPath)
            }
            1 -> {
                try {
                    val activity = self as AvatarUploadPhotoActivity
                    val binding = (activity.binding as ActivityAvatarUploadPhotoBinding)
                    // The loading runnable is queued to run 100 ms later on the content view,
                    // before the upload starts.
                    binding.contentView.postDelayed(AvatarUploadLoadingRunnable(activity), 100)
                    val adapter = activity.styleAdapter
                    val data = adapter?.data
                    // Nothing is uploaded when the style adapter or its data is null, and a null
                    // selected position falls back to index 0.
                    if (null != data) {
                        // 头像选择
                        val selectedStyle = (data.get(activity.styleAdapter?.selectedPosition?:0)) as AvatarStyleConfig?
                        selectedStyle?.let {
                            val uploadTask = s_2(10)
                            uploadTask.setUri(Uri.parse(media.cutPath))
                            uploadTask.upload(
                                UploadResultCallback(
                                    1, activity, it
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in this branch, including a failed cast, is only logged.
                    LogUtils.logError(
                        "AvatarUploadPhotoActivity", "onPick error,msg:" + e.localizedMessage
                    )
                }

            }
            else -> {
                val activity = self as FindMyOneHomeActivity
                val binding = activity.binding as FindMyOneHomeBinding
                // ActionRunnable with code 18 is queued to run 100 ms later on the root view.
                binding.root.postDelayed(ActionRunnable(activity,18), 100)
                // A new float holder, starting at 0, is passed to the result callback along with
                // the activity.
                val progress = Ref.FloatRef()
                val uploadTask = s_2(10)
                uploadTask.setUri(Uri.parse(media.cutPath))
                uploadTask.upload(UploadResultCallback(2, progress, activity))
            }
        }
    }
}
