/*
 * Handles taps in BoostPhotoDialog. Action 0 logs a "boost" click and starts a boost from the
 * dialog's activity. Any other action logs the page element, marks the profile source as "home"
 * and opens ProfileActivity. Both paths then dismiss the dialog.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Intent
import android.view.View

import com.sylabex.ofo.business.profile.ProfileActivity

class BoostActionClickListener(private val dialog: BoostPhotoDialog, private val pageElement: String, private val action: Int, ) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                BoostPhotoDialog.trackClick("boost", pageElement)
                // hasPhoto is false here, so startBoostNow skips the photo check that would reopen
                // this dialog. With no attached activity, no boost starts, but the dialog still
                // closes.
                dialog.activity?.let { activity ->
                    BoostNowHelper.startBoostNow(activity, pageElement, false)
                }
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                BoostPhotoDialog.trackClick(pageElement, pageElement)
                ProfileActivity.defaultSource = "home"
                dialog.startActivity(Intent(dialog.requireContext(), ProfileActivity::class.java))
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
