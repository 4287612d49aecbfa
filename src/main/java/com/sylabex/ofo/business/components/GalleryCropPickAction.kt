/*
 * Opens the picture selector's gallery on the dialog for a single image, configured from the
 * dialog's fields, and sends the result to TakePicResultListener tagged 0.
 */
package com.sylabex.ofo.business.components

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.sylabex.ofo.network.PictureCompressEngine

internal class GalleryCropPickAction(
    private val dialog: TakePicDialog,
    private val pictureSelectorStyle: PictureSelectorStyle
) : () -> Unit {
    override fun invoke() {
        // The selector cannot be launched without an attached activity, so in that case the call
        // does nothing.
        if (dialog.activity == null) {
            return
        }
        PictureSelector.create(dialog)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PictureImageEngine.instance)
            .apply {
                // compressMode chooses the path: either crop to the dialog's aspect ratio (330 by
                // 440 by default), or compress with the custom style and the camera tile hidden.
                // The two engines are never set together.
                if (!dialog.compressMode) {
                    setCropEngine(
                        AppCropEngine().apply {
                            aspectRatioWidth = dialog.cropWidth
                            aspectRatioHeight = dialog.cropHeight
                        }
                    )
                } else {
                    setCompressEngine(PictureCompressEngine())
                    setSelectorUIStyle(pictureSelectorStyle)
                    isDisplayCamera(false)
                }
            }
            .setMaxSelectNum(1)
            .forResult(TakePicResultListener(dialog, 0))
    }
}
