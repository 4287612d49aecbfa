package dialogs

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import app.context.AppHelper
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.home.tipsdialog.TipsDialog

/** Shows [dialog] on the activity behind this context (see DialogUtils.showDialog). */
fun Context?.showDialog(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)

@JvmName("showDialogOf")
fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

fun Context?.showDialogFragment(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)

@JvmName("showDialogFragmentOf")
fun showDialogFragment(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

/** A confirm dialog (ConfirmDialog) whose buttons report to [callback]; [cancelable] lets back and outside taps close it. */
fun Context.showCancelableDialog(
    title: String?, msg: String?, left: String?, right: String?, cancelable: Boolean, callback: DialogCallback?
) = AppHelper.showDialogWithButtons(this, title, msg, left, right, cancelable, Gravity.CENTER, callback)

/** The same dialog; [onConfirm] runs when the right button is pressed. */
fun Context.showCancelableDialog(
    title: String?, msg: String?, left: String?, right: String?, cancelable: Boolean, onConfirm: () -> Unit
) = showCancelableDialog(title, msg, left, right, cancelable, object : DialogCallback {
    override fun onCancel() {}
    override fun onConfirm() = onConfirm()
})

/** The topic tips dialog, opened on [content]. */
fun createTipsDialog(content: String): TipsDialog = AppHelper.newTipsDialog(content)

fun showBottomSheet(dialog: DialogFragment, context: Context?) = DialogUtils.showDialog(context, dialog)
