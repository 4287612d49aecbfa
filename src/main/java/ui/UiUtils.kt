package ui

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.Utils
import dialogs.DialogUtils

/** Shows dialogs, reads app strings and finds views, with the arguments in the order these callers pass them. */
object UiUtils {
    /** Shows [dialog] on the activity behind [context] (see DialogUtils.showDialog). */
    @JvmStatic
    fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

    /** The app's string [resId]. */
    @JvmStatic
    fun getString(resId: Int): String = Utils.getApp().getString(resId)

    /** The view with [id] in the tree under [root], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
