/*
 * Handles taps on the photo options sheet: flag 0 starts changing a photo, and any other flag asks
 * to delete it. Both paths dismiss the ModifyPhotoBottomSheetDialog first and then act only when
 * its callback is non-null, using that callback's fragment, views and photoIndex. The change path
 * stores its state in static fields of PicturePickerDialogFragment before starting a picker. The
 * delete path hands the decision to a ProfileEditDeleteCallback through a cancelable dialog.
 */
package com.sylabex.ofo.business.profile

import analytics.Analytics
import android.view.View
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.PicturePickerDialogFragment
import com.sylabex.ofo.business.profile.fragment.ModifyPhotoListener
import com.sylabex.ofo.business.profile.fragment.ProfileEditDeleteCallback
import app.context.AppHelper
import dialogs.DialogUtils

class PhotoOptionClickListener(
    val mySwitch: ModifyPhotoBottomSheetDialog, val flag: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                mySwitch.dismissAllowingStateLoss()
                mySwitch.callback?.run {
                    val event = Analytics.create("click", "page_name", "personal", "page_element", "change_photo")
                    event.putString("campaign", "common")
                    event.track()
                    val fragment = this.fragment
                    // Nothing happens if the fragment is no longer attached to an activity.
                    fragment.activity?.let { activity ->
                        PicturePickerDialogFragment.callback = ModifyPhotoListener(fragment, photoView, thumbView, photoIndex)
                        PicturePickerDialogFragment.singlePhotoMode = true
                        PicturePickerDialogFragment.pageName = "personal"
                        // upload_pic_type defaults to 1 when it is not configured; a value of 1
                        // starts the ModifyPhotoListener directly, and any other value shows the
                        // picker dialog instead.
                        if (ConfigValues.getInt("upload_pic_type", 1) == 1) {
                            PicturePickerDialogFragment.callback?.onStart()
                        } else {
                            DialogUtils.showDialog(PicturePickerDialogFragment(), activity)
                        }
                    }
                }
            }
            else -> {
                mySwitch.dismissAllowingStateLoss()
                mySwitch.callback?.run {
                    val clickEvent = GAEvent("click")
                    clickEvent.putString("page_name", "personal")
                    clickEvent.putString("page_element", "delete_picture")
                    clickEvent.putString("campaign", "common")
                    clickEvent.track()
                    // Alongside the delete click, an impression is tracked for the confirm page
                    // that the dialog below opens.
                    val imprEvent = Analytics.create("impr", "page_name", "confirm_page", "page_element", "delete_picture")
                    imprEvent.putString("campaign", "common")
                    imprEvent.track()
                    AppHelper.showCancelableDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.common_app_name),
                        "",
                        fragment.getString(R.string.common_text_soft_delete_label),
                        fragment.getString(R.string.common_text_button_ensure_label),
                        true,
                        ProfileEditDeleteCallback(fragment, photoIndex, 0)
                    )
                }

            }
        }
    }
}
