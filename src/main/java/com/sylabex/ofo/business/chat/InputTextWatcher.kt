package com.sylabex.ofo.business.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Shows the private chat's send icon while the input holds text and removes it when the input is
 * empty, as SendButtonVisibilityWatcher does in the family chat.
 */
class InputTextWatcher(private val fragment: OfoConversationFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.inputIcon?.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
