package app.span

import android.text.Spannable
import com.sylabex.party.input.sapn.MentionNormalSpan
import com.sylabex.party.input.v2.SelectionEditText

/**
 * Keeps the caret and selection of a mention input out of the inside of a mention: an edge that
 * falls inside a MentionNormalSpan moves to that span's edge, so a mention is selected or skipped
 * whole.
 */
class SelectionChangeListener(private val editText: SelectionEditText) : mention.SelectionChangeListener {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = editText.text as? Spannable ?: return
        for (span in text.getSpans(0, text.length, MentionNormalSpan::class.java)) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            // The span's edges count as outside, so a caret right before or after a mention stays.
            val startInSpan = selStart in (spanStart + 1 until spanEnd)
            val endInSpan = selEnd in (spanStart + 1 until spanEnd)
            if (startInSpan || endInSpan) {
                editText.setSelection(if (startInSpan) spanStart else selStart, if (endInSpan) spanEnd else selEnd)
                return
            }
        }
    }
}
