/*
 * Opens the PictureSelector image gallery from the cover-photo activity, limited to one pick and
 * cropped through PartyCropFileEngine. The result goes to a CoverPhotoResultListener built with
 * the activity and 1. The selector style hides the bottom bar's selected-count hint and takes its
 * preview and select button texts from app string resources, read through the application context.
 */
package com.sylabex.party

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.sylabex.ofo.business.components.WorkManagerHolder
import app.context.AppHelper

internal class CoverPhotoPickerLauncher(private val activity: PartyUserCoverPhotoActivity) : Function0<Unit> {
    override fun invoke() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setCropEngine(PartyCropFileEngine())
            .setMaxSelectNum(1).setSelectorUIStyle(PictureSelectorStyle().apply {
                this.bottomBarStyle = BottomNavBarStyle().apply {
                    isCompleteCountTips = false
                    bottomPreviewSelectText =
                        AppHelper.getApplication().getString(R.string.text_done)
                }
                this.selectMainStyle = SelectMainStyle().apply {
                    selectText = AppHelper.getApplication().getString(R.string.text_select)
                }
            }).forResult(CoverPhotoResultListener(activity, 1))
    }
}
