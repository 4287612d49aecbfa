package com.sylabex.ofo.business.user

import app.animation.t_2

/**
 * Adapts an optional no-arg callback to a transition listener; null does nothing.
 */
class TransitionEndListener(private val onTransitionEnd: (() -> Unit)?) : Function1<t_2, Unit> {
    override fun invoke(transition: t_2) {
        onTransitionEnd?.invoke()
    }
}
