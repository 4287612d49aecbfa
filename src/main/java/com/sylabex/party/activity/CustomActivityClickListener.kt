package com.sylabex.party.activity

import android.view.View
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
