package ext

import android.content.Context
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils

/** Shows [dialog] on the activity behind this context (see DialogUtils.showDialog). */
fun Context?.showDialog(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)

@JvmName("showDialogOf")
fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
