package common

import android.content.Context
import android.os.Vibrator
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils

/** Shared helpers of the party screens: dialog showing and the cached vibrator service. */
object Api {
    /** The vibrator, looked up once by its first user. */
    @JvmField
    var vibrator: Vibrator? = null

    @JvmStatic
    fun showDialog(context: Context?, dialog: DialogFragment) = DialogUtils.showDialog(context, dialog)
}
