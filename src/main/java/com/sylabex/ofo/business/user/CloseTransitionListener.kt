/*
 * When the closing transition ends, queues the dialog's dismissal on the image layout so it runs
 * after this callback, then restores a light status bar on profile hosts.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.profile.ProfileActivity
import androidx.transition.Transition

class CloseTransitionListener(private val fragment: NewUserInformationDialogFragment) : Function1<Transition, Unit> {
    override fun invoke(transition: Transition) {
        fragment.binding.animImageLayout.post {
            fragment.dismissAllowingStateLoss()
            (fragment.activity as? ProfileActivity)?.setLightStatusBar(true)
        }
    }
}
