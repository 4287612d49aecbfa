package com.sylabex.party.activity

import android.net.Uri
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.AppImageEngine
import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import java.io.File
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.party.activitynotice.ActivityNoticeTabFragment
import com.sylabex.party.activitynotice.DurationPickerDialog
import common.AppRouter

/**
 * Mode 0 picks a poster, 1 opens the notice tab, and any other value opens the duration picker.
 * The dialogs use MultiCallbackAdapter variant 1, not 0 as on the quick post screen.
 */
class CustomActivityClickListener(private val fragment: CustomCreateActivityFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The aspect ratio is set on the shared picker before each launch, so it follows
                // the fragment's current cropWidth and cropHeight.
                fragment.photoPicker.apply {
                    aspectRatioX = fragment.cropWidth
                    aspectRatioY = fragment.cropHeight
                }
                    .launchSinglePick(selectPosterPrompt(), selectPosterSuccess(fragment), selectPosterFailure(fragment))

            }
            1 -> {
                AppRouter.showDialog(fragment.context, ActivityNoticeTabFragment().also { it.adapter = MultiCallbackAdapter(fragment, 1) })
            }
            else -> {
                AppRouter.showDialog(fragment.context, DurationPickerDialog().apply
                { listener = MultiCallbackAdapter(fragment, 1) })
            }
        }
    }
}

/** The poster pick has no dismiss handler. */
private fun selectPosterPrompt(): (() -> Unit)? = null

/** The picked (cropped) file is uploaded; the upload callback then loads the poster. */
private fun selectPosterSuccess(fragment: CustomCreateActivityFragment): (PhotoPickerResult) -> Unit = { result ->
    PosterUriCallback(fragment).invoke(Uri.fromFile(File(result.absoluteFilePath)).toString())
}

/**
 * Without the system photo picker, the gallery opens with the same 690:240 crop, and the first
 * cropped image is uploaded.
 */
private fun selectPosterFailure(fragment: CustomCreateActivityFragment): () -> Unit = {
    if (fragment.activity != null) {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(AppImageEngine)
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setCropEngine(AppCropEngine().also {
                it.aspectRatioWidth = fragment.cropWidth
                it.aspectRatioHeight = fragment.cropHeight
            })
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result is ignored.
                    if (result.size > 0) {
                        fragment.uploadPosterUri(Uri.fromFile(File(result[0].cutPath)))
                    }
                }

                override fun onCancel() {
                }
            })
    }
}
