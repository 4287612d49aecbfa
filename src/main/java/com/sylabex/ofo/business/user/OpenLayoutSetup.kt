/*
 * Reveals the detail layout only while it is not yet shown. It hides the photo and shows the
 * media, info and conditional icons. It then records the on-screen Y positions of three views in
 * the host's lastWidth, lastHeight and lastMargin fields.
 */
package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.login.LoginModel
import image.isVisible

internal class OpenLayoutSetup(
    private val host: UserInformationDialogFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (!host.detailShown) {
            host.setPhotoVisible(false)
            host.binding.mediaFrame.visibility = View.VISIBLE
            host.binding.infoContainer.visibility = View.VISIBLE
            if (host.binding.tagsContainer.isVisible) {
                // The shield icon is shown only when the tags container is visible.
                host.binding.shieldIcon.visibility = View.VISIBLE
            }
            // Users cannot report their own profile
            host.binding.playIcon.visibility =
                if (host.userInfo!!.user_id != LoginModel.currentUser.user_id) View.VISIBLE
                else View.GONE
            // The page indicator shows only when there is more than one photo; with one photo or
            // none it stays GONE.
            host.binding.pageIndicator.visibility =
                View.GONE.takeUnless { host.userInfo!!.photos.size > 1 } ?: View.VISIBLE

            // getLocationOnScreen fills the array as [x, y], so index 1 keeps only the top edge.
            val beamBottom = IntArray(2)
                .also((host.binding).shareText::getLocationOnScreen)[1]
            host.lastWidth = beamBottom
            val overlayTop = IntArray(2)
                .also { host.binding.statsPanel.getLocationOnScreen(it) }[1]
            host.lastHeight = overlayTop
            val contactsTop = IntArray(2)
                .also { host.binding.durationText.getLocationOnScreen(it) }[1]
            host.lastMargin = contactsTop
        }
    }
}
