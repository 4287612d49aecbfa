package dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils

/** Shows [dialog] on the activity behind this context (see DialogUtils.showDialog). */
fun Context?.showDialogFragment(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)

@JvmName("showDialogFragmentOf")
fun showDialogFragment(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)

fun Context?.showAllowingStateLoss(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)

/** The app's confirm dialog (see AppHelper.showDialogWithButtons). */
fun showDialogWithButtons(
    context: Context, title: String?, msg: String?, left: String?, right: String?,
    cancelable: Boolean, gravity: Int, callback: com.sylabex.ofo.business.components.DialogCallback?
) = app.context.AppHelper.showDialogWithButtons(context, title, msg, left, right, cancelable, gravity, callback)

/** Shows [dialog] on the activity behind this context (see DialogUtils.showDialog). */
fun Context?.showDialog(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)
