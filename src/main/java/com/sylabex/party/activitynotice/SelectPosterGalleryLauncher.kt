/*
 * Opens the image gallery from the dialog for one image. The crop is fixed to the dialog's
 * cropWidth:cropHeight ratio, and the picked result goes to StartNoticeMediaCallback.
 */
package com.sylabex.party.activitynotice

import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.basic.PictureSelector
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.AppPictureSelectorEngine

internal class SelectPosterGalleryLauncher(private val dialog: PartyActivityStartNoticeDialog) :
    () -> Unit {
    override fun invoke() {
        // Does nothing while the fragment is not attached to an activity.
        if (dialog.activity == null) {
            return
        }
        PictureSelector
            .create(dialog)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(AppPictureSelectorEngine)
            .setCropEngine(AppCropEngine().also {
                it.aspectRatioWidth = dialog.cropWidth
                it.aspectRatioHeight = dialog.cropHeight
            })
            .setMaxSelectNum(1)
            .forResult(StartNoticeMediaCallback(dialog))
    }
}
