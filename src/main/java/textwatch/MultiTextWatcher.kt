package textwatch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * Keeps [target] (a send or confirm button) enabled only while the watched field and every one
 * of [others] hold some text.
 */
class MultiTextWatcher(private val target: View, private val others: Array<TextView>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        target.isEnabled = !s.isNullOrEmpty() && others.all { !it.text.isNullOrEmpty() }
    }
}
