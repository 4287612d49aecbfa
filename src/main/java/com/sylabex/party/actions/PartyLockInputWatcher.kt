package com.sylabex.party.actions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

class PartyLockInputWatcher(
    private val index: Int,
    private val editText: EditText,
    private val dialog: PartyLockDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Refreshes the confirm state on every change, deletions included, before the early returns.
     * Focus only moves when this field holds text.
     */
    override fun afterTextChanged(s: Editable) {
        dialog.updateConfirmEnabled()
        if (s.isEmpty()) {
            return
        }
        if (editText.text.isEmpty()) {
            return
        }
        // Move focus to the next empty input after this one
        if (index + 1 < dialog.editTexts.size) {
            // Searches forward only, so an empty field before this one is not revisited.
            for (i in index + 1 until dialog.editTexts.size) {
                val et = dialog.editTexts[i]
                if (et.text.isEmpty()) {
                    et.requestFocus()
                    break
                }
            }
        }
        var allInput = true
        for (et in dialog.editTexts) {
            if (et.text.toString().isEmpty()) {
                allInput = false
                break
            }
        }
        // Once every field is filled, this field drops focus, the confirm state is refreshed
        // again, and the field is passed to KeyboardUtils.hideSoftInput.
        if (allInput) {
            editText.clearFocus()
            dialog.updateConfirmEnabled()
            KeyboardUtils.hideSoftInput(editText)
        }
    }
}
