/*
 * Forwards the received string, with the slot index, image view, add icon and fragment, to
 * ProfileEditFragment.postPickedPhotoFromView; unlike GalleryUploadCallback, it carries no item
 * view.
 */
package com.sylabex.ofo.business.profile.fragment

import android.widget.ImageView

internal class ModifyPhotoUploadCallback(
    private val fragment: ProfileEditFragment,
    private val imageView: ImageView,
    private val addIcon: ImageView,
    private val photoIndex: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        ProfileEditFragment.postPickedPhotoFromView(
            photoIndex,
            imageView,
            addIcon,
            fragment,
            it,
        )
    }
}
