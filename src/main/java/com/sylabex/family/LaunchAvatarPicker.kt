/*
 * Opens the PictureSelector image gallery for one picture, returned as soon as it is chosen. The
 * picture is cropped with AppCropEngine, and the result goes to MultiCallbackAdapter(activity, 1).
 */
package com.sylabex.family

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

fun launchAvatarPicker(
    activity: EditFamilyActivity
) {
    PictureSelector
        .create(activity)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(
            WorkManagerHolder
                .workManager
        )
        .setSelectionMode(
            1
        )
        .isDirectReturnSingle(true)
        .setCropEngine(
            AppCropEngine().apply {
                // Equal width and height give a square crop with a 1:1 ratio.
                aspectRatioWidth = 330f
                aspectRatioHeight = 330f
            }
        )
        .setMaxSelectNum(1)
        .forResult(
            MultiCallbackAdapter(
                activity,
                1
            )
        )
}
