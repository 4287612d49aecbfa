package com.sylabex.party.info

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

class AvatarPickAction(
    private val fragment: PartyProfileFragment2
) : Function0<Unit> {

    override fun invoke() {
        // With no activity the gallery is not opened.
        if (fragment.activity == null) return
        // Exactly one image is picked and returned directly after cropping. The result goes
        // through MultiCallbackAdapter.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setCropEngine(
                AppCropEngine().apply {
                    // Equal width and height give a square crop, ratio 330:330 = 1:1.
                    aspectRatioWidth = 330f
                    aspectRatioHeight = 330f
                }
            )
            .setMaxSelectNum(1)
            .forResult(MultiCallbackAdapter(fragment, 7))
    }
}
