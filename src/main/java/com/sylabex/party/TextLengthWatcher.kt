/*
 * Keeps a name editing dialog's counter and save button in step with its text, and only
 * afterTextChanged does any work. Mode 0 casts the target to EditNameDialogV2 and uses a limit of
 * 30, while any other mode casts it to EditPartyNameDialog and uses 60.
 */
package com.sylabex.party

import android.text.Editable
import android.text.TextWatcher
import com.sylabex.ofo.business.components.BaseBottomSheetDialog

class TextLengthWatcher(target: BaseBottomSheetDialog?, type: Int) : TextWatcher {
   private val target: BaseBottomSheetDialog?
    private val mode: Int
    public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * A target whose type does not match the mode throws ClassCastException on the first edit.
     */
    public override fun afterTextChanged(s: Editable?) {
        // Mode 0 counts the user name, any other mode the party name
        if (mode == 0) {
            // Null or empty text shows 0/30 and disables save; otherwise the shown count is
            // capped, so 35 characters read 30/30 and save stays enabled.
            if (s != null && s.length != 0) {
                (target as EditNameDialogV2).binding!!.countText.setText(StringBuilder().append(java.lang.Math.min(s.length, 30)).append("/").append(30).toString())
                (target as EditNameDialogV2).binding.saveButton.setEnabled(true)
            } else {
                (target as EditNameDialogV2).binding!!.countText.setText("0/30")
                (target as EditNameDialogV2).binding.saveButton.setEnabled(false)
            }
            return
        }
        // Applies the same rule with 60, so 12 characters show 12/60 and 70 characters show 60/60,
        // with save enabled in both cases.
        if (s != null && s.length != 0) {
            (target as EditPartyNameDialog).binding!!.countText.setText(StringBuilder().append(java.lang.Math.min(s.length, 60)).append("/").append(60).toString())
            (target as EditPartyNameDialog).binding.saveButton.setEnabled(true)
        } else {
            (target as EditPartyNameDialog).binding!!.countText.setText("0/60")
            (target as EditPartyNameDialog).binding.saveButton.setEnabled(false)
        }
    }

    init {
        this.target = target
        this.mode = type
    }
}
