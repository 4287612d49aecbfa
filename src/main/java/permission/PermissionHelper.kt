package permission

import android.content.Context
import com.sylabex.ofo.util.PermissionCancelListener
import dialogs.DialogUtils

/** Runtime permission requests (see DialogUtils.requestPermissions). */
object PermissionHelper {
    /**
     * Asks for [permissions]; [callback] gets 0 when all are granted, otherwise the refusal code.
     * [deniedHandler] hears of refusals too when it is a PermissionCancelListener.
     */
    @JvmStatic
    fun request(
        context: Context?,
        callback: PermissionCancelListener,
        deniedHandler: Any?,
        rationale: String,
        permissions: Array<String>
    ) = DialogUtils.requestPermissions(context, callback, deniedHandler, rationale, permissions)
}
