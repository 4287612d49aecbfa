/*
 * Handles edits in the party profile's text fields according to mode: mode 0 writes a length
 * counter, and any other mode rewrites the number in fragment.binding.editText. Only
 * afterTextChanged does any work. Any exception in the number branch is caught and ignored, so the
 * text stays as far as it had been changed.
 */
package com.sylabex.party.info

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.text.q_2

class PartyInputWatcher(private val fragment: PartyProfileFragment, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            // Shows the length out of 60. For example, 12 characters give "12/60". Only the label
            // changes, not the typed text.
            0 -> fragment.binding.levelText.text = "${editable!!.length}/60"
            // Keeps the value a number from 0 to 1000
            else -> try {
                // Empty text becomes "0", and the cursor then moves to the end of the new text.
                if (editable.toString().length == 0) {
                    (fragment.binding.editText as EditText).setText("0")
                    (fragment.binding.editText as EditText).setSelection((fragment.binding.editText as EditText).length())
                } else {
                    // A lone "0" is kept. Longer text with a leading zero, such as "07", is
                    // replaced by the result of q_2.o before the range check.
                    if (editable.toString().length > 1 && editable.toString().startsWith("0")) {
                        (fragment.binding.editText as EditText).setText(q_2.o(editable.toString()))
                        (fragment.binding.editText as EditText).setSelection((fragment.binding.editText as EditText).length())
                    }
                    // Digits past the Int range are compared as a big integer; text that is not a
                    // number is left as typed.
                    if ((editable.toString().toBigIntegerOrNull() ?: java.math.BigInteger.ZERO) > java.math.BigInteger.valueOf(1000)) {
                        (fragment.binding.editText as EditText).setText("1000")
                        (fragment.binding.editText as EditText).setSelection((fragment.binding.editText as EditText).length())
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
