/*
 * Runs the optional callback when a transition ends; a null callback does nothing.
 */
package com.sylabex.ofo.business.user

import androidx.transition.Transition

class TransitionEndListener(private val onTransitionEnd: (() -> Unit)?) : Function1<Transition, Unit> {
    override fun invoke(transition: Transition) {
        onTransitionEnd?.invoke()
    }
}
