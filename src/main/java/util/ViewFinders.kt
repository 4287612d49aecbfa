package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] in the tree under [root], or null (ViewBindings.findChildViewById). */
fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

/** The app's string [resId], formatted with [args] when there are any. */
fun localString(resId: Int, vararg args: Any?): String = ui.ViewUtils.getString(resId, *args)

fun getStringRes(resId: Int, vararg args: Any?): String = ui.ViewUtils.getString(resId, *args)
