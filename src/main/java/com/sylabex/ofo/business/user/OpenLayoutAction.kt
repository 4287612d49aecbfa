/*
 * Reveals the profile layout once it opens, unless the dialog is already closing. It then stores
 * the on-screen Y positions of the name, info and detail views in the fragment's lastWidth,
 * lastHeight and lastMargin fields.
 */
package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.login.LoginModel
import image.isVisible

class OpenLayoutAction(private val fragment: NewUserInformationDialogFragment) : Function0<Unit> {
    override fun invoke() {
        // Returning early keeps a late open callback from showing views while the dialog closes.
        if (fragment.isClosing) return
        fragment.showAnimImage(false)
        fragment.binding.fakeToolBar.visibility = View.VISIBLE
        fragment.binding.actionLl.visibility = View.VISIBLE
        // The action background only appears when the check row is visible.
        if (fragment.binding.checkLl.isVisible()) {
            fragment.binding.ivActionBg.visibility = View.VISIBLE
        }
        // Users cannot report themselves
        fragment.binding.more.visibility =
            if (fragment.userInfo!!.user_id != LoginModel.currentUser.user_id) View.VISIBLE else View.GONE
        val headerRelativeRect = IntArray(2)
        fragment.binding.indicator.apply {
            visibility = if (fragment.userInfo!!.photos.size > 1) View.VISIBLE else View.GONE
        }
        // Record the on-screen Y positions of the laid-out views
        fragment.binding.name.getLocationOnScreen(headerRelativeRect)
        // Index 1 of the getLocationOnScreen result is the Y coordinate.
        fragment.lastWidth = headerRelativeRect[1]
        val rect2 = IntArray(2)
        fragment.binding.infoLayout.getLocationOnScreen(rect2)
        fragment.lastHeight = rect2[1]
        val rect3 = IntArray(2)
        fragment.binding.detailLayout.getLocationOnScreen(rect3)
        fragment.lastMargin = rect3[1]
    }
}
