/*
 * Opens the gallery to pick one image, cropped to the fragment's 690:240 ratio, and sends the
 * result to a MultiCallbackAdapter bound to the fragment. Nothing opens if the fragment is no
 * longer attached to an activity.
 */
package com.sylabex.party.activity

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

internal class PosterGalleryLauncher(
    private val fragment: CustomCreateActivityFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.activity == null) return
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setCropEngine(
                AppCropEngine().apply {
                    aspectRatioWidth = fragment.cropWidth
                    aspectRatioHeight = fragment.cropHeight
                },
            )
            .setMaxSelectNum(1)
            .forResult(MultiCallbackAdapter(fragment, 6))
    }
}
