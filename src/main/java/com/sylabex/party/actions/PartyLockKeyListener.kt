/*
 * Moves back through the lock dialog's password boxes when backspace is pressed in a box that was
 * already empty.
 */
package com.sylabex.party.actions

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class PartyLockKeyListener(val index: Int, val input: EditText, val dialog: PartyLockDialog) : View.OnKeyListener {
    /**
     * Text of the box at the moment backspace went down, checked again on key up.
     */
    var previousText = ""

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (!input.isFocused) return false
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                previousText = input.text.toString()
            }
            // previousText tells apart a backspace that deleted this box's last character from one
            // pressed on an empty box. Example: with box 2 holding 5, the first backspace records
            // 5 and only empties it. The second records an empty string, so box 1 is cleared and
            // focused. Box 0 has nowhere to go back to.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP && TextUtils.isEmpty(previousText) && input.text.isEmpty() && index > 0) {
                dialog.editTexts[index.dec()].setText("")
                dialog.editTexts[index.dec()].requestFocus()
            }
            // The event is never consumed, so normal key handling still deletes the text.
            return false

    }
}
