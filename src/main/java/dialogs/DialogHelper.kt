/*
 * Forwards each call to one of two places. The fragment methods go to DialogUtils.showDialog,
 * which finds the activity behind the context. The confirm methods go to AppHelper's showDialog,
 * showDialogWithButtons or showCancelableDialog. It keeps no state, so calls need no order.
 * Several names take the same arguments and make the same call, so a change to one confirm style
 * must be repeated on each alias that shares it.
 */
package dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.context.AppHelper
import com.sylabex.ofo.business.components.DialogCallback

/** Shows dialog fragments and the app's confirm dialog (ConfirmDialog through AppHelper). */
object DialogHelper {
    /**
     * These three differ only in name and argument order; each passes straight to
     * DialogUtils.showDialog.
     */
    @JvmStatic fun show(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
    @JvmStatic fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
    @JvmStatic fun showOnActivity(dialog: DialogFragment, context: Context?) = DialogUtils.showDialog(context, dialog)

    /** A centred, cancelable confirm dialog. */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String?, msg: String?, left: String?, right: String?, callback: DialogCallback?) =
        AppHelper.showDialog(context, title, msg, left, right, callback)

    /**
     * Same arguments and call as the six-argument showConfirmDialog.
     */
    @JvmStatic
    fun showDefaultConfirmDialog(context: Context, title: String?, msg: String?, left: String?, right: String?, callback: DialogCallback?) =
        AppHelper.showDialog(context, title, msg, left, right, callback)

    /** A confirm dialog with its content placed by [gravity]. */
    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String?, msg: String?, left: String?, right: String?,
        cancelable: Boolean, gravity: Int, callback: DialogCallback?
    ) = AppHelper.showDialogWithButtons(context, title, msg, left, right, cancelable, gravity, callback)

    /**
     * Same arguments and call as the six-argument showConfirmDialog.
     */
    @JvmStatic
    fun showConfirm(context: Context, title: String?, msg: String?, left: String?, right: String?, callback: DialogCallback?) =
        AppHelper.showDialog(context, title, msg, left, right, callback)

    /** A centred confirm dialog; [cancelable] lets back and outside taps close it. */
    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String?, msg: String?, left: String?, right: String?, cancelable: Boolean, callback: DialogCallback?
    ) = AppHelper.showCancelableDialog(context, title, msg, left, right, cancelable, callback)

    /**
     * Same as the seven-argument showConfirmDialog, through AppHelper.showCancelableDialog.
     */
    @JvmStatic
    fun show(
        context: Context, title: String?, msg: String?, left: String?, right: String?, cancelable: Boolean, callback: DialogCallback?
    ) = AppHelper.showCancelableDialog(context, title, msg, left, right, cancelable, callback)
}
