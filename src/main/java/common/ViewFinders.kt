package common

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] in the tree under [root], or null (ViewBindings.findChildViewById). */
fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
