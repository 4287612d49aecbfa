/*
 * Listens for layout changes on a dialog's view and casts the dialog by action: 0 expects a
 * QuickMatchNotificationDialog and any other value a NotificationDialog, so a mismatched pairing
 * throws ClassCastException on layout.
 */
package app.quickmatch

import android.app.Dialog
import android.view.View
import com.sylabex.ofo.util.NotificationDialog

class LayoutChangeListener(private val dialog: Dialog, private val action: Int) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {

        when (action) {
            0 -> (dialog as QuickMatchNotificationDialog).apply {
                v?.height
            }
            else -> (dialog as NotificationDialog).apply {
                v?.height
            }
        }
    }

}
