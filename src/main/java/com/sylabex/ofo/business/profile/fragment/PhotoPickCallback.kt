/*
 * Fills one profile photo slot from a picker. onStart launches the fragment's single-pick flow
 * with gallery upload and pick handlers built for this slot. onSelected and onResult pass the
 * chosen image's cutPath to ProfileEditFragment.postPickedPhoto, together with the slot's views
 * and index.
 */
package com.sylabex.ofo.business.profile.fragment

import android.view.View
import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.components.MediaSelectCallback

class PhotoPickCallback(
    private val fragment: ProfileEditFragment,
    private val itemView: View,
    private val addIcon: ImageView,
    private val imageView: ImageView,
    private val index: Int
) : MediaSelectCallback, OnResultCallbackListener<LocalMedia> {
    override fun onStart() {
        fragment.pickSource = "upload_from_gallery"
        fragment.photoPicker.launchSinglePick(
            null,
            { picked -> GalleryUploadCallback(fragment, itemView, addIcon, imageView, index)(picked.absoluteFilePath) },
            GalleryPickAction(fragment, itemView, addIcon, imageView, index)
        )
    }

    override fun onSelected(media: LocalMedia, source: String) {
        // The source comes from the caller here. onStart fixes it to the gallery value, and
        // onResult leaves it as it was.
        fragment.pickSource = source
        ProfileEditFragment.postPickedPhoto(
            this.index,
            itemView,
            addIcon,
            imageView,
            fragment,
            media.cutPath
        )
    }

    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first result is used, and nothing is posted when its cutPath is null or empty.
        result.firstOrNull()?.let {
            if (!it.cutPath.isNullOrEmpty()) {
                ProfileEditFragment.postPickedPhoto(
                    index, itemView, addIcon, imageView, fragment, it.cutPath
                )
            }
        }
    }
}
