/*
 * Opens the image gallery from the avatar step for a single image, cropped at a 330 by 330 aspect,
 * and hands the result to MultiCallbackAdapter(fragment, 3).
 */
package com.sylabex.ofo.business.login.steps

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

internal class GalleryPickAction(private val fragment: StepAvatarFragment) : Function0<Unit> {
    override fun invoke() {
        // Returns without opening the picker when the fragment has no activity.
        if (fragment.activity == null) return
        val selectionConfig = PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
        val cropEngine = AppCropEngine()
        cropEngine.aspectRatioWidth = 330f
        cropEngine.aspectRatioHeight = 330f
        selectionConfig.setCropEngine(cropEngine).setMaxSelectNum(1)
            .forResult(MultiCallbackAdapter(fragment, 3))
    }
}
