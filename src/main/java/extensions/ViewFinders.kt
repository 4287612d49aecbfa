package extensions

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] in the tree under [root], or null (ViewBindings.findChildViewById). */
fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

/** This string resource, formatted with [args]. */
fun Int.fs(vararg args: Any?): String = ui.ViewUtils.getString(this, *args)
