/*
 * Click handler for SuperLikeGuiderDialog: kind 0 just dismisses it, while any other kind first
 * passes "cancel" to trackClick and then dismisses.
 */
package com.sylabex.ofo.business.home.superlike

import android.view.View

class SuperLikeGuiderClickListener(
    val owner: SuperLikeGuiderDialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> run {
                owner.dismissAllowingStateLoss()
            }
            else -> run {
                SuperLikeGuiderDialog.trackClick("cancel")
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
