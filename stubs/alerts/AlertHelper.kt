// Shows a plain alert with one message and an OK button on the activity.
package alerts

import android.app.Activity
import android.app.AlertDialog

object AlertHelper {
    @JvmStatic
    fun show(activity: Activity, message: String) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
