/*
 * Handles a click on a photo slot in the profile editor and picks its path by the slot's position.
 * Position 0 is the cover photo. A click there logs an event, then either asks a certified user to
 * confirm, because the change cancels photo certification, or opens the change-photo dialog
 * directly. Any other position opens a delete confirmation whose PhotoDeleteStep listener gets
 * that position. Both paths cast the adapter's host to ProfileEditFragmentHolder, so a host of any
 * other type makes the cast throw.
 */
package com.sylabex.ofo.business.home.tipsdialog

import analytics.Analytics
import android.view.View
import android.widget.ImageView
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.ConfirmDialogFragment
import com.sylabex.ofo.business.profile.fragment.ModifyPhotoListener
import com.sylabex.ofo.business.profile.fragment.PhotoDeleteStep
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragmentHolder
import dialogs.DialogUtils
import prompt.PromptDialogs
import tracker.ActivityTracker

class TipsClickHandler(
    val position: Int,
    val adapter: MultiItemAdapter,
    val imageView: ImageView,
    val addIcon: ImageView
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val position = this.position
        val adapter = this.adapter
        val imageView = this.imageView
        val addIcon = this.addIcon
        if (position == 0) {
            val holder = adapter.host as ProfileEditFragmentHolder
            val event = Analytics.newEvent("click", "page_name", "personal", "page_element", "front_picture")
            event.put("campaign", "register")
            event.track()
            // A null certified flag counts as not certified, so such users skip the confirmation
            // and go straight to the change-photo dialog.
            val certified = LoginModel.currentUser.certified == true
            val fragment = holder.fragment
            if (certified && position == 0) {
                // Changing the cover photo of a certified user needs confirmation first
                val context = fragment.context
                // If the fragment has no context, no prompt and no impression are produced, and
                // the click leaves only the click event behind.
                if (context != null) {
                    PromptDialogs.showConfirm(
                        context, "Sure to change?",
                        "Changing the cover photo will cancel the photo certification status.",
                        "Confirm", "Cancel",
                        ModifyPhotoListener(fragment, imageView, addIcon, position)
                    )
                    // The impression event is tracked only after the prompt has been shown.
                    val impression = Analytics.newEvent(
                        "impr", "page_name", "personal",
                        "page_element", "cancel_certify_prompt"
                    )
                    impression.put("campaign", "picture")
                    impression.track()
                }
            } else {
                ProfileEditFragment.showChangePhotoDialog(fragment, imageView, addIcon, position)
            }
        } else {
            val holder = adapter.host as ProfileEditFragmentHolder
            val event = GAEvent("click")
            event.put("page_name", "personal")
            event.put("page_element", "normal_picture")
            event.put("campaign", "common")
            event.track()
            // If no activity is current, both the delete dialog and its impression are skipped.
            // The click event has already been tracked by then.
            val activity: BaseActivity? = ActivityTracker.currentActivity()
            if (activity != null) {
                val dialog = ConfirmDialogFragment()
                // PhotoDeleteStep receives the editing fragment and this slot's position, so the
                // step acts on the tapped photo.
                dialog.listener = PhotoDeleteStep(holder.fragment, position)
                DialogUtils.show(dialog, activity)
                val impression = GAEvent("impr")
                impression.put("page_name", "personal")
                Analytics.putAndTrack(impression, "page_element", "delete_photo", "campaign", "common")
            }
        }
    }
}
