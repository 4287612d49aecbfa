package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

/** CoordinatorLayout's package-private insets handling, for the app's own insets listener. */
object CoordinatorLayoutAccess {
    /**
     * Stores changed insets, draws the status bar background only with a top inset (or a
     * background), hands unconsumed insets to the children's behaviors and requests a layout.
     */
    @JvmStatic
    fun setWindowInsets(layout: CoordinatorLayout, insets: WindowInsetsCompat): WindowInsetsCompat =
        layout.setWindowInsets(insets)
}
