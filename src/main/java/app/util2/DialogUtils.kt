package app.util2

import android.content.Context
import com.sylabex.ofo.util.PermissionCancelListener

/** The permission request of dialogs.DialogUtils under the name some screens import. */
object DialogUtils {
    @JvmStatic
    fun requestPermissions(
        context: Context?,
        callback: PermissionCancelListener,
        deniedHandler: Any?,
        title: String,
        permissions: Array<String>,
    ) = dialogs.DialogUtils.requestPermissions(context, callback, deniedHandler, title, permissions)
}
