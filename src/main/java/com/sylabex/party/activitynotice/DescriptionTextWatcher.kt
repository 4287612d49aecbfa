/*
 * Keeps the start-notice dialog's description counter and submit button state in step with each
 * edit.
 */
package com.sylabex.party.activitynotice

import android.text.Editable
import android.text.TextWatcher

class DescriptionTextWatcher(private val dialog: PartyActivityStartNoticeDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // With a null s the text reads null/200, because s?.length is interpolated as null.
        dialog.binding.tvD.text = "${s?.length}/200"
        dialog.updateSubmitEnabled()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
