/*
 * Handles all four click targets of the capture screen in one class, choosing the action from the
 * type given at construction: 0 takes a picture, 1 returns to the live preview, 2 uploads the
 * confirmed photo, and any other value closes the screen. Modes 0 and 1 swap the take-picture
 * button and the confirm row, so only one of them is visible. All the state it reads or changes
 * lives on the activity.
 */
package com.sylabex.ofo.business.home.authentication

import android.net.Uri
import android.view.View
import app.camera.capture.CapturedPhotoCallback
import com.google.firebase.messaging.s_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LogUtils

class AuthenticationClickListener(val activity: AuthenticationActivityActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            1 -> {// back
                activity.trackImpression("certify_take_photo")
                // Any Throwable from restarting the preview is swallowed, so the buttons below
                // still switch back.
                try {
                    activity.cameraPreview?.camera?.startPreview()
                } catch (t: Throwable) {
                }

                activity.binding.takePicture.visibility = View.VISIBLE
                activity.binding.comfirmLl.visibility = View.GONE

                activity.trackPhotoAction("back")
            }
            2 -> {// confirm
                activity.trackPhotoAction("confirm")
                // Without a photo path, confirm only logs; no loading indicator is shown and
                // nothing is uploaded.
                if (activity.picturePath == null) {
                    LogUtils.logError("AuthenticationActivityActivity", "Confirm error,picturePath is null")
                } else {
                    activity.showLoading()
                    // Loading is already shown. The task gets the photo Uri, the bucket from
                    // ImageUploader and a MultiCallbackAdapter with mode 2.
                    s_2(10).also { taskRoot ->
                        taskRoot.j(Uri.parse(activity.picturePath!!))
                        taskRoot.i(ImageUploader.getUploadMethod())
                        taskRoot.k(com.sylabex.bill.MultiCallbackAdapter(activity, 2))
                    }
                }
            }
            0 -> {
                val preview = activity.cameraPreview
                if (preview != null) {
                    try {
                        // The shutter and raw callbacks are null, so only the JPEG data reaches
                        // CapturedPhotoCallback.
                        preview.camera.takePicture(null, null, CapturedPhotoCallback(preview))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If takePicture throws, the preview's camera listener gets
                        // onPictureTaken(null), so the failure goes through the same callback as a
                        // result.
                        val listener = preview.cameraListener
                        if (listener != null) {
                            listener.onPictureTaken(null)
                        }
                    }
                }
                // The view switches to the confirm row even when capture failed or no preview
                // exists.
                activity.binding.takePicture.visibility = View.GONE
                activity.binding.comfirmLl.visibility = View.VISIBLE

                GAEvent("click").pageName(activity.pageName).pageElement("certify_take_photo").campaign("picture").track()
                activity.trackImpression("certify_freeze_photo")
            }
            else -> {// close
                // Reached for type 3, the image, and for any other value.
                activity.finish()
            }
        }
    }
}
