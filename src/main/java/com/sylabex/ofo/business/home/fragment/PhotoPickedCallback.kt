/*
 * Adapts a picked file path into a bindPickedPhoto call, keeping the slot view, bean and position
 * captured when the slot was clicked.
 */
package com.sylabex.ofo.business.home.fragment

import android.view.View
import com.sylabex.ofo.business.login.entity.UploadPictureBean

internal class PhotoPickedCallback(
    private val fragment: HomePictureFourBottomSheetDialogFragment,
    private val view: View,
    private val bean: UploadPictureBean,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.bindPickedPhoto(path, view, bean, position)
    }
}
