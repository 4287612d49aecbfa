/*
 * Keeps the maximum field within 1..1000 and stores each accepted number in the shared IntRef.
 */
package com.sylabex.party.template.board

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class ResetToMaxTextWatcher (
    private val fragment: BombNumberBoard2,
    private val value: Ref.IntRef
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        runCatching {
            p0.toString().toInt().let {
                // Out of range, for example 1500 with 800 stored, the text reverts to "800" and
                // the cursor moves to its end at 3.
                if (it in 1..1000) {
                    value.element = it
                } else {
                    // setText runs this watcher again; when the stored value is in range, the
                    // restored text parses and the second pass only stores it.
                    fragment.binding.maxInput.setText("${value.element}")
                    fragment.binding.maxInput.setSelection(value.element.toString().length)
                }
            }
        }.onFailure {
            value.element = 1000
            fragment.binding.maxInput.setText("1000")
            fragment.binding.maxInput.setSelection(value.element.toString().length)
        }
    }
}
