/*
 * Routes photo-picker events to one of three fragments, chosen by type: 0 for
 * HomePictureFourBottomSheetDialogFragment, 1 for StepPictureFourFragment, and any other value for
 * StepPictureNewFragment. The fragment is cast on every call, so a fragment whose class does not
 * match type throws ClassCastException. For each pick, the cropped path of the chosen media is
 * passed to that fragment's binding method, together with the view, bean and position given at
 * construction. onStart and onSelected also record on types 0 and 1 where the photo came from, and
 * UploadImageCallback later reads that value.
 */
package com.sylabex.ofo.business.home.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.components.MediaSelectCallback
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.steps.StepPictureFourFragment
import com.sylabex.ofo.business.login.steps.StepPictureNewFragment

class PictureSelectCallback(
    private val fragment: Fragment,
    private val view: View,
    private val bean: UploadPictureBean,
    private val position: Int,
    private val type: Int,
) : MediaSelectCallback, OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {

    }

    /**
     * Only the first result is used. An empty list does nothing, and a null or empty cutPath binds
     * nothing.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        when (type) {
            0 -> {
                result.firstOrNull()?.let {
                    val target = fragment as HomePictureFourBottomSheetDialogFragment
                    if (!it.cutPath.isNullOrEmpty()) target.bindPickedPhoto(
                        it.cutPath,
                        view,
                        bean,
                        position
                    )
                }
            }

            1 -> {
                result.firstOrNull()?.let {
                    val target = fragment as StepPictureFourFragment
                    if (!it.cutPath.isNullOrEmpty()) target.bindPicture(it.cutPath, view, bean, position)
                }
            }

            else -> {
                result.firstOrNull()?.let {
                    val target = fragment as StepPictureNewFragment
                    if (!it.cutPath.isNullOrEmpty()) target.showCutPhoto(it.cutPath, view, bean, position)
                }
            }
        }
    }

    /**
     * The gallery marker is stored before the picker launches, so the source is already set when
     * an upload reads it; for types other than 0 and 1 this does nothing.
     */
    override fun onStart() {
        when (type) {
            0 -> {
                val target = fragment as HomePictureFourBottomSheetDialogFragment
                target.pendingPath = "upload_from_gallery"
                val onPicked = PhotoPickedCallback(target, view, bean, position)
                // The picked file's absoluteFilePath goes to PhotoPickedCallback, and
                // OpenGalleryAction is passed as the third argument.
                target.photoPickerListener.launchSinglePick(
                    null,
                    { onPicked(it.absoluteFilePath) },
                    OpenGalleryAction(target, view, bean, position)
                )
            }

            1 -> {
                val target = fragment as StepPictureFourFragment
                target.currentPhotoPath = "upload_from_gallery"
                target.pickPhoto(view, bean, position)
            }

            else -> {
            }
        }
    }

    /**
     * Unlike onResult, cutPath is passed on without a null or empty check. For types 0 and 1, the
     * given source replaces the stored pick origin; the last branch stores none.
     */
    override fun onSelected(media: LocalMedia, source: String) {
        when (type) {
            0 -> {
                val target = fragment as HomePictureFourBottomSheetDialogFragment
                target.pendingPath = source
                target.bindPickedPhoto(media.cutPath, view, bean, position)
            }

            1 -> {
                val target = fragment as StepPictureFourFragment
                target.currentPhotoPath = source
                target.bindPicture(media.cutPath, view, bean, position)
            }

            else -> {
                val target = fragment as StepPictureNewFragment
                target.showCutPhoto(media.cutPath, view, bean, position)
            }
        }
    }
}
