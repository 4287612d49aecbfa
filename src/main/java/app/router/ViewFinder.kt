package app.router

import android.content.Context
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils

/** The router's debug-log switch, and dialog showing for the callers that import it here. */
object ViewFinder {
    /** When set, the router logs each interrupted request. */
    @JvmField
    var debug: Boolean = false

    @JvmStatic
    fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
}
