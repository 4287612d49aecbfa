package common

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] in the tree under [root], or null (ViewBindings.findChildViewById). */
fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

/** This string resource, formatted with [args]. */
fun Int.formatString(vararg args: Any?): String = ui.ViewUtils.getString(this, *args)

/** [builder] with [count] and [suffix] appended, as text ("12/150"). */
fun buildCountText(builder: StringBuilder, count: Any?, suffix: String): String = builder.append(count).append(suffix).toString()
