package com.sylabex.party.dialog

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Posted on the label input once the dialog is laid out: focuses it, puts the cursor after the
 * prefilled label and opens the soft keyboard.
 */
class ShowKeyboardRunnable(private val dialog: EditLabelDialog, private val label: String) : Runnable {
    override fun run() {
        val edit = dialog.binding?.editText ?: return
        edit.requestFocus()
        edit.setSelection(minOf(label.length, edit.text?.length ?: 0))
        val imm = edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
    }
}
