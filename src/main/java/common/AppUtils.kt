package common

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsManager
import app.helper.AppHelper
import ui.ViewUtils

/** View, string, dialog and analytics helpers as MainActivity and the message views call them. */
object AppUtils {
    @JvmStatic fun findChildViewById(id: Int, root: View): View? = ViewUtils.findChildViewById(id, root)
    @JvmStatic fun findChildView(id: Int, root: View): View? = ViewUtils.findChildViewById(id, root)
    @JvmStatic fun getString(resId: Int, vararg args: Any?): String = ViewUtils.getString(resId, *args)
    @JvmStatic fun showDialog(context: Context?, dialog: DialogFragment) = ViewUtils.showDialog(context, dialog)

    /** The photo-certification prompt for [pageName] (see AppHelper.showAuthenticationDialog). */
    @JvmStatic
    fun showAuthDialog(activity: Activity, pageName: String, closable: Boolean) =
        AppHelper.showAuthenticationDialog(activity, pageName, closable)

    @JvmStatic fun analytics(): AnalyticsManager = AnalyticsManager.getInstance()
}
