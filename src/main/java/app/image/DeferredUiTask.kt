/*
 * Runnable that carries one of two deferred UI actions, picked by the constructor used: showing a
 * custom toast, or moving a suit dialog to a rights index and refreshing it. Both constructors
 * pack their arguments into the same four fields, and run dispatches on kind and casts payload
 * back to the type that constructor stored.
 */
package app.image

import app.context.AppHelper
import app.util.ToastAndJsonUtils
import com.sylabex.party.gift.suit.PartySendSuitDialog

class DeferredUiTask : Runnable {
    private val kind: Int
    private val value: Int
    private val payload: Any?
    private val force: Boolean

    constructor(rightsIndex: Int, dialog: PartySendSuitDialog, force: Boolean) {
        kind = 1
        value = rightsIndex
        payload = dialog
        this.force = force
    }

    constructor(message: String?, duration: Int, showAbove: Boolean) {
        kind = 0
        value = duration
        payload = message
        force = showAbove
    }

    override fun run() {
        // kind 0 shows a toast; kind 1 refreshes the selected rights of the suit dialog
        when (kind) {
            0 -> {
                val message = payload as String
                ToastAndJsonUtils.showCustomToast(AppHelper.application, message, value, force, false)
            }
            else -> {
                val dialog = payload as PartySendSuitDialog
                // Skips all dialog work when the index is unchanged, unless force is set; e.g.
                // value 2 on a dialog already at 2 only refreshes when force is true.
                if (value != dialog.rightsIndex || force) {
                    dialog.rightsIndex = value
                    dialog.suitPagerAdapter?.notifyItemRangeChanged(0, dialog.rightsList.size)
                    dialog.updateRightsText()
                    dialog.showRightsDetail()
                }
            }
        }
    }
}
