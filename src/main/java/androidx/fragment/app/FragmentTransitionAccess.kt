package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** FragmentTransitionImpl's protected on-screen bounds, for the app's own epicenter step. */
object FragmentTransitionAccess {
    @JvmStatic
    fun getBoundsOnScreen(impl: FragmentTransitionImpl, view: View, epicenter: Rect) {
        impl.getBoundsOnScreen(view, epicenter)
    }
}
