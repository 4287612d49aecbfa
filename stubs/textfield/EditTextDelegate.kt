// An end-icon delegate of a plain text field (clear text): the watcher it adds to the field.
package textfield

import android.text.TextWatcher

class EditTextDelegate(@JvmField val textWatcher: TextWatcher)
