package m8

import android.content.Context
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils

/** Opens a dialog over the activity behind a context. */
object AppRouter {
    @JvmStatic
    fun push(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
}
