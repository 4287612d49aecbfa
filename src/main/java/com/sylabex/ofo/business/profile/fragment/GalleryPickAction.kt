/*
 * Opens the image picker for one photo slot of the profile edit screen. The chosen, cropped image
 * goes to PhotoPickCallback along with the slot's views and index. Single-selection mode with
 * direct return ends the pick on the first tap, and the crop engine fixes the frame shape.
 */
package com.sylabex.ofo.business.profile.fragment

import android.view.View
import android.widget.ImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

internal class GalleryPickAction(
    private val fragment: ProfileEditFragment,
    private val itemView: View,
    private val imageView: ImageView,
    private val addIcon: ImageView,
    private val photoIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Skips the picker when the fragment is not attached to an activity.
        fragment.activity ?: return
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setCropEngine(AppCropEngine().apply {
                // A crop of 330 by 440 is a 3:4 portrait frame.
                this.aspectRatioWidth = 330f
                this.aspectRatioHeight = 440f
            })
            .setMaxSelectNum(1)
            .forResult(
                PhotoPickCallback(
                    fragment,
                    itemView,
                    imageView,
                    addIcon,
                    photoIndex,
                ),
            )
    }
}
