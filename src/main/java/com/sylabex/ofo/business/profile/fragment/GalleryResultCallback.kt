/*
 * Takes the gallery picker's result and, when the first item has a non-empty crop path, passes
 * that path with the slot index and both image views to
 * ProfileEditFragment.postPickedPhotoFromView; cancelling does nothing.
 */
package com.sylabex.ofo.business.profile.fragment

import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class GalleryResultCallback(
    val fragment: ProfileEditFragment,
    val photoView: ImageView,
    val thumbView: ImageView,
    val index: Int,
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first item counts; an empty list gives null, and nothing is posted.
        val localMedia = result.firstOrNull()
        if (localMedia != null && localMedia.cutPath?.isNotEmpty() == true) {
            val cutPath = localMedia.cutPath
            ProfileEditFragment.postPickedPhotoFromView(index, photoView, thumbView, fragment, cutPath)
        }
    }

    override fun onCancel() = Unit
}
