/*
 * Groups a dialog shortcut and a transition-end hook as static calls, with a top-level
 * window-background helper beside them. Each one forwards to DialogUtils, TransitionEndListener or
 * ui.WindowUtils and keeps no state.
 */
package ext

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.transition.Transition
import com.sylabex.ofo.business.user.TransitionEndListener
import dialogs.DialogUtils

/** Dialog and transition helpers. */
object UiExtensions {
    /**
     * This is the same call as the ext.showDialog functions, made static for Java callers.
     */
    @JvmStatic
    fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

    /** Runs [onEnd] once [transition] has ended. */
    @JvmStatic
    fun addEndListener(transition: Transition, onEnd: () -> Unit) {
        // Only the end callback acts, so a cancelled transition never runs onEnd.
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            // Each end builds a fresh TransitionEndListener from onEnd and invokes it with the
            // ended transition.
            override fun onTransitionEnd(transition: Transition) = TransitionEndListener(onEnd)(transition)
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
    }
}

/** Sets [window]'s background to the plain [color]. */
fun setWindowBackgroundColor(color: Int, window: android.view.Window) = ui.WindowUtils.setWindowBackgroundColor(color, window)
