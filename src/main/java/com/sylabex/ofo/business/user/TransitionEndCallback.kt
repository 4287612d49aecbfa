/*
 * Transition listener that runs the optional end action and does nothing when that action is null.
 */
package com.sylabex.ofo.business.user

import app.animation.Transition

internal class TransitionEndCallback(
    private val onTransitionEnd: (() -> Unit)?,
) : Function1<Transition, Unit> {
    override fun invoke(transition: Transition) { onTransitionEnd?.invoke() }
}
