/*
 * Opens the image gallery from the profile edit fragment so the user can pick one photo, sets up a
 * crop engine for it, and passes the result to GalleryResultCallback along with the target image
 * view, its add icon and the photo index. Nothing is opened when the fragment has no activity.
 */
package com.sylabex.ofo.business.profile.fragment

import android.widget.ImageView
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.GalleryImageEngine
import kotlin.jvm.internal.Lambda

internal class UploadFromGallery(
    private val fragment: ProfileEditFragment,
    private val imageView: ImageView,
    private val addIcon: ImageView,
    private val photoIndex: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // A fragment that is not attached to an activity returns here, before
        // PictureSelector.create is called with it.
        if (fragment.activity == null) {
            return
        }

        val directReturnSingle: PictureSelectionModel = PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GalleryImageEngine.instance)
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
        // Crop to a 330:440 (3:4) aspect ratio
        val cropEngine = AppCropEngine()
        // Only the ratio of these two values matters: 330 / 440 reduces to 0.75.
        cropEngine.aspectRatioWidth = 330.0f
        cropEngine.aspectRatioHeight = 440.0f
        directReturnSingle.setCropEngine(cropEngine)
            .setMaxSelectNum(1)
            .forResult(
                GalleryResultCallback(
                    fragment,
                    imageView,
                    addIcon,
                    photoIndex
                )
            )
    }
}
