package app.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils

/** Shows [dialog] on the activity behind this context (see DialogUtils.showDialog). */
fun Context?.showDialogFragment(dialog: DialogFragment) = DialogUtils.showDialog(this, dialog)

@JvmName("showDialogFragmentOf")
fun showDialogFragment(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
