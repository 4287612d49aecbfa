package com.sylabex.ofo.business.user

import app.animation.Transition

/**
 * Transition listener that closes the host fragment; the transition argument itself is never read.
 */
internal class CloseTransitionCallback(
    private val host: UserInformationDialogFragment,
) : Function1<Transition, Unit> {
    override fun invoke(transition: Transition) {
        // Finish closing once the current frame has been laid out
        host.binding.statsPanel.post { dispatchClose(host) }
    }

    companion object {
        internal fun dispatchClose(fragment: UserInformationDialogFragment) {
            fragment.onClose()
        }
    }
}
