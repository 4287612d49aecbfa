/*
 * Adapts up to five optional lambdas into an androidx TransitionListener. Each transition event is
 * forwarded to its matching lambda, and a null lambda means the event is ignored. In every method
 * both branches of the mode switch call the same lambda, so mode has no effect on which lambda
 * runs.
 */
package app.image

import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener

class TransitionCallbacks(
    private val onStart: ((Transition) -> Unit)?,
    private val onEnd: ((Transition) -> Unit)?,
    private val onCancel: ((Transition) -> Unit)?,
    private val onPause: ((Transition) -> Unit)?,
    private val onResume: ((Transition) -> Unit)?,
    private val mode: Int
) : TransitionListener {

    /**
     * With mode 0 or any other value, only onCancel is invoked, so a listener built without it
     * silently drops cancellations.
     */
    override fun onTransitionCancel(transition: Transition) {
        when (mode) {
            0 -> onCancel?.invoke(transition)
            else -> onCancel?.invoke(transition)
        }
    }

    override fun onTransitionEnd(transition: Transition) {
        when (mode) {
            0 -> onEnd?.invoke(transition)
            else -> onEnd?.invoke(transition)
        }
    }

    override fun onTransitionPause(transition: Transition) {
        when (mode) {
            0 -> onPause?.invoke(transition)
            else -> onPause?.invoke(transition)
        }
    }

    override fun onTransitionStart(transition: Transition) {
        when (mode) {
            0 -> onStart?.invoke(transition)
            else -> onStart?.invoke(transition)
        }
    }

    override fun onTransitionResume(transition: Transition) {
        when (mode) {
            0 -> onResume?.invoke(transition)
            else -> onResume?.invoke(transition)
        }
    }

}
