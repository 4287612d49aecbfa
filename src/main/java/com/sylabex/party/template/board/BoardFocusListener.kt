/*
 * Focus listener for the board's three number inputs. The index given at construction selects
 * minInput (0), maxInput (1) or, for any other value, etPlayNumber, and only gaining focus has an
 * effect.
 */
package com.sylabex.party.template.board

import android.view.View

// Moves the cursor to the end of the focused input.
internal class BoardFocusListener(
    private val board: BombNumberBoard2,
    private val inputIndex: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (inputIndex) {
            0 -> {
                if (hasFocus) {
                    board.binding.minInput.run {
                        // The caret goes after the last character, so the text "1000" puts it at
                        // position 4.
                        this.setSelection(this.text.length)
                    }
                }
            }
            1 -> {
                if (hasFocus) {
                    board.binding.maxInput.run {
                        this.setSelection(this.text.length)
                    }
                }
            }
            else -> {
                if (hasFocus) {
                    board.binding.etPlayNumber.run {
                        this.setSelection(this.text.length)
                    }
                }
            }
        }
    }
}
