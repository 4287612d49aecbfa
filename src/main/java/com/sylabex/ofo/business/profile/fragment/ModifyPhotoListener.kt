package com.sylabex.ofo.business.profile.fragment

import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.components.MediaSelectCallback

class ModifyPhotoListener(
    val fragment: ProfileEditFragment,
    val photoView: ImageView,
    val thumbView: ImageView,
    val photoIndex: Int,
) : MediaSelectCallback, DialogCallback {

    override fun onStart() {
        // The source is marked as the gallery before the picker opens. The upload analytics send
        // pendingPhotoPath as their "source".
        fragment.pendingPhotoPath = "upload_from_gallery"
        fragment.photoPicker.request(
            null,
            UploadFromGalleryOnSuccess(fragment, photoView, thumbView, photoIndex),
            UploadFromGalleryOnFailure(fragment, photoView, thumbView, photoIndex)
        )
    }

    override fun onConfirm() = Unit

    override fun onSelected(media: LocalMedia, source: String) {
        // The source reported with this selection replaces any earlier value.
        fragment.pendingPhotoPath = source
        // Media without a cut path is dropped rather than posted.
        val cutPath = media.cutPath ?: ""
        if (cutPath.isNotEmpty()) {
            ProfileEditFragment.postPickedPhotoFromView(photoIndex, photoView, thumbView, fragment, cutPath)
        }
    }

    /**
     * Cancelling brings the change-photo dialog back instead of ending the flow.
     */
    override fun onCancel() {
        ProfileEditFragment.showChangePhotoDialog(fragment, photoView, thumbView, photoIndex)
    }
}
