/*
 * Forwards the certification prompt to AppHelper unchanged; start is a second entry point that
 * takes the same three arguments.
 */
package auth

import android.app.Activity

/** The photo-certification prompt for [pageName] (see AppHelper.showAuthenticationDialog). */
object AuthenticationDialogs {
    @JvmStatic
    fun showAuthenticationDialog(activity: Activity, pageName: String, closable: Boolean) =
        app.helper.AppHelper.showAuthenticationDialog(activity, pageName, closable)

    @JvmStatic
    fun start(activity: Activity, pageName: String, closable: Boolean) = showAuthenticationDialog(activity, pageName, closable)
}
