/*
 * Maps a tapped picker option to its action: index 0 notifies the shared callback and closes the
 * dialog, index 1 opens the image camera with cropping, and any other index launches
 * FaceBookAlbumActivity. Each branch first logs a click event through the dialog's companion
 * helper. All other state it reads (callback, singlePhotoMode, crop ratio) comes from the dialog.
 */
package com.sylabex.ofo.business.components

import android.content.Intent
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity

class PickerOptionClickListener(val dialog: PicturePickerDialogFragment, val optionIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (optionIndex) {
            0 -> {
                PicturePickerDialogFragment.trackPickerClick("upload_from_gallery")
                // This branch opens no picker itself; it only signals onStart through the
                // companion callback, which may be null, then closes the sheet.
                PicturePickerDialogFragment.callback?.onStart()
                try {
                    dialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
            }

            1 -> {
                PicturePickerDialogFragment.trackPickerClick("take_photo")
                // Nothing happens when the fragment currently has no activity.
                dialog.activity?.let {

                    with(PictureSelector.create(dialog).openCamera(
                        SelectMimeType.ofImage()
                    ).setCropEngine(
                        AppCropEngine().apply {
                            aspectRatioWidth = dialog.cropWidth
                            aspectRatioHeight = dialog.cropHeight
                        }
                    )) {
                        forResult(MultiCallbackAdapter(dialog, 2))
                    }
                }

            }

            else -> {
                PicturePickerDialogFragment.trackPickerClick("upload_from_facebook")
                dialog.apply {
                    startActivity(Intent(context, FaceBookAlbumActivity::class.java).apply {
                        putExtra(
                            "singlePhotoPicker",
                            PicturePickerDialogFragment.singlePhotoMode
                        )
                        putExtra("maxSelectCount", 0)
                    })
                }
            }
        }
    }
}
