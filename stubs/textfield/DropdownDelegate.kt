// An end-icon delegate of a dropdown field: its watcher, and the open/closed state of its popup
// (the icon follows the popup's state).
package textfield

import android.text.TextWatcher

class DropdownDelegate(@JvmField val textWatcher: TextWatcher, private val onStateChanged: (Boolean) -> Unit) {
    @JvmField
    var wasPopupShowing: Boolean = false

    fun onPopupStateChanged(showing: Boolean) {
        onStateChanged(showing)
    }
}
