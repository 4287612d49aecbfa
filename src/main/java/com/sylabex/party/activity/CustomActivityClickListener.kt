package com.sylabex.party.activity

import android.net.Uri
import android.view.View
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

/** The poster pick's dismiss does nothing. */
private fun selectPosterPrompt(): (() -> Unit)? = PosterSelectNoOp

/** The picked (cropped) file is uploaded; the upload callback then loads the poster. */
private fun selectPosterSuccess(fragment: CustomCreateActivityFragment): (PhotoPickerResult) -> Unit = { result ->
    PosterUriCallback(fragment).invoke(Uri.fromFile(File(result.absoluteFilePath)).toString())
}

/**
 * Without the system photo picker, the gallery opens with the same 690:240 crop, and the first
 * cropped image is uploaded.
 */
private fun selectPosterFailure(fragment: CustomCreateActivityFragment): () -> Unit = PosterGalleryLauncher(fragment)
