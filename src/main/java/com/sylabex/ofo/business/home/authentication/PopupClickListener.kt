/*
 * Handles clicks from the AuthConstants popup, choosing behavior by the action it was built with.
 * Action 0 logs a click with the owner's pageName, then either asks for camera permission or swaps
 * to the lack-photo dialog. Every other action value only dismisses the popup.
 */
package com.sylabex.ofo.business.home.authentication

import android.Manifest
import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import dialogs.DialogUtils

class PopupClickListener(private val owner: AuthConstants, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val event = GAEvent("click")
                event.setPageName(owner.pageName)
                event.setPageElement("certify_popup")
                event.setCampaign("picture")
                event.track()
                // A first photo that exists and is neither default avatar name leads to the camera
                // permission request. No photos, or a default one, opens the lack-photo dialog
                // instead.
                if (!LoginModel.currentUser.photos.isNullOrEmpty() && LoginModel.currentUser.photos?.get(
                        0
                    ) != "default_avatar.png" && LoginModel.currentUser.photos?.get(0) != "real_default_avatar.png"
                ) {
                    // The popup stays open in this branch; the permission result goes to
                    // MultiCallbackAdapter action 3 for the owner.
                    DialogUtils.requestPermissions(
                        owner.context,
                        MultiCallbackAdapter(owner, 3),
                        null,
                        "Photo Authentication",
                        arrayOf(Manifest.permission.CAMERA),
                    )
                } else {
                    // With no activity attached the lack-photo dialog is skipped, but the popup is
                    // still dismissed.
                    owner.activity?.let {
                        DialogUtils.showDialog(it, LackPhotoDialogFragment())
                    }
                    owner.dismissAllowingStateLoss()
                }
            }
            else -> {
                // Allowing state loss lets the dismiss go through even after the host's state has
                // been saved.
                owner.dismissAllowingStateLoss()
            }
        }

    }
}
