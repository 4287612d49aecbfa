package com.sylabex.party

import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.party.input.v2.SelectionEditText

/**
 * Posted on a dialog's input once its text is set. Kind 1 (EditBioDialogV2): puts the cursor
 * after the loaded bio and opens the keyboard on it, so the user continues typing at the end.
 */
class PostedRunnable(private val dialog: EditBioDialogV2, private val kind: Int) : Runnable {

    override fun run() {
        if (kind != 1) return
        val edit = dialog.binding?.chartView as? SelectionEditText ?: return
        edit.requestFocus()
        edit.setSelection(edit.text?.length ?: 0)
        KeyboardUtils.showSoftInput(edit)
    }
}
