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
        // pickSource as their "source".
        fragment.pickSource = "upload_from_gallery"
        // The picked file goes to this slot; without the system photo picker the gallery opens.
        fragment.photoPicker.launchSinglePick(
            null,
            { picked -> ModifyPhotoUploadCallback(fragment, photoView, thumbView, photoIndex)(picked.absoluteFilePath) },
            UploadFromGallery(fragment, photoView, thumbView, photoIndex)
        )
    }

    override fun onConfirm() = Unit

    override fun onSelected(media: LocalMedia, source: String) {
        // The source reported with this selection replaces any earlier value.
        fragment.pickSource = source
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
