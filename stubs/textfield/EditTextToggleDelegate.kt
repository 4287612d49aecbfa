// An end-icon delegate of a password field (show/hide toggle): the watcher it adds to the field.
package textfield

import android.text.TextWatcher

class EditTextToggleDelegate(@JvmField val textWatcher: TextWatcher)
