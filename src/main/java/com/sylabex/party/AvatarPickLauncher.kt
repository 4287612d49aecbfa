/*
 * Opens the gallery for images only, allowing a single pick with direct return and a crop step,
 * and sends the result to a CoverPhotoResultListener bound to the activity with argument 0.
 */
package com.sylabex.party

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

class AvatarPickLauncher(private val activity: CreatePartyActivity) : Function0<Unit> {
    override fun invoke() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setCropEngine(AppCropEngine().apply {
                // Width and height are set to the same value, so the crop ratio is 1:1.
                aspectRatioWidth = 330f
                aspectRatioHeight = 330f
            }
            ).setMaxSelectNum(1)
            .forResult(CoverPhotoResultListener(activity, 0))
    }
}
