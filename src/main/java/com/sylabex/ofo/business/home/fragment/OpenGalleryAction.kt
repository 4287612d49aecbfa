/*
 * Opens the image gallery for one slot of the photo dialog, limited to a single image with
 * cropping, and passes the cropped file path back to the fragment's bindPickedPhoto together with
 * the slot's view, bean and position captured when the slot was clicked. Cancelling does nothing,
 * so the slot stays as it was.
 */
package com.sylabex.ofo.business.home.fragment

import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder
import com.sylabex.ofo.business.login.entity.UploadPictureBean

internal class OpenGalleryAction(
    private val fragment: HomePictureFourBottomSheetDialogFragment,
    private val view: View,
    private val bean: UploadPictureBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // PictureSelector is created from the fragment, so a detached fragment returns here
        // without opening anything.
        if (fragment.activity == null)
            return
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setCropEngine(AppCropEngine().also {
                // The crop frame uses a 330 by 440 ratio, which is 3:4.
                it.aspectRatioWidth = 330F
                it.aspectRatioHeight = 440F
            })
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // An empty or null result gives a null path, which bindPickedPhoto ignores.
                    fragment.bindPickedPhoto(result?.firstOrNull()?.cutPath, view, bean, position)
                }

                override fun onCancel() {
                }
            })
    }
}
