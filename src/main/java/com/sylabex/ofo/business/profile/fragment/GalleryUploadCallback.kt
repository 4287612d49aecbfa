/*
 * Adapts an upload callback to ProfileEditFragment.postPickedPhoto. The received string goes last,
 * after the slot index, item view, image view, add icon and fragment captured at construction.
 */
package com.sylabex.ofo.business.profile.fragment

import android.view.View
import android.widget.ImageView

internal class GalleryUploadCallback(
    private val fragment: ProfileEditFragment,
    private val itemView: View,
    private val imageView: ImageView,
    private val addIcon: ImageView,
    private val photoIndex: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        ProfileEditFragment.postPickedPhoto(
            photoIndex,
            itemView,
            imageView,
            addIcon,
            fragment,
            it,
        )
    }
}
