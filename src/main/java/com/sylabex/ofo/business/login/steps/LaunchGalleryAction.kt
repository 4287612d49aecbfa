/*
 * Opens the library's gallery picker from the photo step's fragment, limited to images, single
 * selection, at most one item and a crop before return. The result goes to a MultiCallbackAdapter
 * built from the fragment and 5. A detached fragment opens nothing.
 */
package com.sylabex.ofo.business.login.steps

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder

class LaunchGalleryAction(private val fragment: StepPictureSingleFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.activity == null) return

        //相册模式
        val select = PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setCropEngine(AppCropEngine().apply {
                // 330 by 440 is a width to height ratio of 0.75, a 3:4 portrait crop.
                aspectRatioWidth = 330f
                aspectRatioHeight = 440f
            })
            .setMaxSelectNum(1)
        select.forResult(MultiCallbackAdapter(fragment, 5))
    }
}
