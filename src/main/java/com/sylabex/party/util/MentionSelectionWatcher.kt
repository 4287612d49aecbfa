/*
 * Watches cursor moves in a SelectionEditText so that the cursor never rests inside a mention
 * span, and reports when the cursor lands right after an '@'. Each change first reads the
 * preceding character. It then pushes any selection edge that falls inside a PartyBioMentionSpan
 * out to that span's boundary.
 */
package com.sylabex.party.util

import android.text.SpannableStringBuilder
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.input.v2.SelectionEditText

class MentionSelectionWatcher(
    private val editText: SelectionEditText,
    private val onInputAt: (start: Int, end: Int) -> Unit
) : mention.SelectionChangeListener {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val editable = editText.getEditableText()
        // Holds the character to the left of the cursor. It is empty when the cursor is at the
        // start of the text or past its end.
        val preChar = if (selStart > 0 && selStart - 1 >= 0
            && selStart <= (editText.getText()?.length ?: 0)
        )
            editText.getText()?.get(selStart - 1)?.toString() ?: "" else ""
        var hasAt = preChar == "@"
        // 光标的位置在span上面要修正
        if (editable is SpannableStringBuilder) {
            val spans = editable.getSpans(
                0, editable.length, PartyBioMentionSpan::class.java
            )
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // Only an edge strictly inside a span is moved. For span 3..8, a selection of 5..5
                // becomes 3..5.
                val startInSpan = selStart in (spanStart + 1 until spanEnd)
                val endInSpan = selEnd in (spanStart + 1 until spanEnd)
                if (startInSpan || endInSpan) {
                    val tmpStart = if (startInSpan) spanStart else selStart
                    val tmpEnd = if (endInSpan) spanEnd else selEnd
                    editText.setSelection(tmpStart, tmpEnd)
                    hasAt = false
                }
            }
        }
        // The callback fires only when the cursor follows an '@' and no span adjustment happened
        // during this change.
        if (hasAt) {
            onInputAt(selStart, selEnd)
        }
    }
}
