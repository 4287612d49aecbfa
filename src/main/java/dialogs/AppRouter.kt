package dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment

/** Opens a dialog over the activity behind a context. */
object AppRouter {
    @JvmStatic
    fun push(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
}
