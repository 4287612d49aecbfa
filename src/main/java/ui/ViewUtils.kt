package ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.context.AppHelper
import dialogs.DialogUtils
import image.applyAccessibilityDelegate

/**
 * View helpers the screens share: finding a child view by id (as ViewBindings does), showing a
 * dialog fragment on the activity behind a context, and the app's strings. The same object is
 * imported under several packages (see the type aliases named ViewUtils, ViewHelper, ResUtils...).
 */
object ViewUtils {
    /** The view with [id] in the tree under [root], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = findChildViewById(id, root)

    /** Shows [dialog] on the activity behind [context] (see DialogUtils.showDialog). */
    @JvmStatic
    fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

    /** Shows [dialog]; the dialog places its own window. */
    @JvmStatic
    fun showInCenter(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

    /** Loads [src] (a url or a path on the image host) into [view]. */
    @JvmStatic
    fun loadImage(src: String?, view: ImageView?) = image.loadImage(src, view)

    /** A text view whose spans are clickable links: reads them out as links too. */
    @JvmStatic
    fun setupLinkTextView(view: TextView) = view.applyAccessibilityDelegate()

    /** The app's string [resId], formatted with [args] when there are any. */
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) AppHelper.getApplication().getString(resId)
        else AppHelper.getApplication().getString(resId, *args)

    /** The app's colour [resId]. */
    @JvmStatic
    fun getColor(resId: Int): Int = androidx.core.content.ContextCompat.getColor(AppHelper.getApplication(), resId)
}
