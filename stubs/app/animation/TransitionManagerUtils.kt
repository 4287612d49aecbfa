// Alias: androidx.transition's TransitionManager.beginDelayedTransition under the name the code calls.
package app.animation

import android.view.ViewGroup
import androidx.transition.TransitionManager

object TransitionManagerUtils {
    @JvmStatic
    fun beginDelayedTransition(sceneRoot: ViewGroup, transition: androidx.transition.Transition?) =
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
}
