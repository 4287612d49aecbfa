package transition

import androidx.transition.Transition

/** Transition helpers of the profile dialogs. */
object DialogUtils {
    /** Adds [listener] to [transition] and returns the transition. */
    @JvmStatic
    fun addTransitionListener(transition: Transition, listener: Transition.TransitionListener): Transition =
        transition.addListener(listener)
}
