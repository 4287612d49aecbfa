package com.sylabex.party

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Click on a dialog's view. Kind 1 (EditBioDialogV2's close icon): hides the keyboard from that
 * view, then closes the dialog without saving.
 */
class ViewClickListener(
    private val view: View,
    private val dialog: EditBioDialogV2,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind != 1) return
        KeyboardUtils.hideSoftInput(view)
        dialog.dismissAllowingStateLoss()
    }
}
