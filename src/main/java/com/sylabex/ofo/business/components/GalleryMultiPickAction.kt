/*
 * Opens the image gallery for up to the dialog's maxSelectNum images. It compresses each pick,
 * hides the camera tile, and sends the results to TakePicResultListener tagged 1, where the crop
 * path uses 0.
 */
package com.sylabex.ofo.business.components

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.sylabex.ofo.network.PictureCompressEngine

internal class GalleryMultiPickAction(
    private val dialog: TakePicDialog,
    private val pictureSelectorStyle: PictureSelectorStyle
) : () -> Unit{
    override fun invoke() {
        // Returns early when the dialog is detached from its activity, because the selector needs
        // it.
        if (dialog.activity == null) {
            return
        }
        PictureSelector.create(dialog)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PictureImageEngine.instance)
            .setMaxSelectNum(dialog.maxSelectNum)
            .setCompressEngine(PictureCompressEngine())
            .setSelectorUIStyle(pictureSelectorStyle)
            .isDisplayCamera(false)
            .forResult(TakePicResultListener(dialog, 1))
    }
}
