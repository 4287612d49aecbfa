/*
 * Watches a SelectionEditText so that deleting part of a mention removes the whole mention.
 * beforeTextChanged keeps a copy of the text and the selection, onTextChanged keeps a copy of the
 * new text, and afterTextChanged compares them. When the text got shorter, afterTextChanged trims
 * what remains of each touched MentionNormalSpan from the live Editable. Each callback is then
 * passed on to every entry in watchers. The constructor registers the watcher on the view.
 */
package mention

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import app.span.SelectionChangeListener
import com.bumptech.glide.e_2
import com.sylabex.party.input.sapn.MentionNormalSpan
import com.sylabex.party.input.v2.SelectionEditText
import kotlin.text.q_2
import app.helper.SdkHelper

class MentionTextWatcher(
    val targetView: SelectionEditText,
    private val callback: SdkHelper?
) : TextWatcher {

    private var textBefore: SpannableStringBuilder? = null
    private var textAfter: SpannableStringBuilder? = null
    private val watchers = ArrayList<TextWatcher>()

    /**
     * Selection saved before the edit. By afterTextChanged the view's selection has moved, so
     * these values decide which span a deletion touched.
     */
    private var selectionStart = 0
    private var selectionEnd = 0

    init {
        targetView.addTextChangedListener(this)
        targetView.addSelectionChangeListener(SelectionChangeListener(targetView))
    }

    /**
     * Returns the index of the last "@" before the cursor in the post-change copy. It returns -1
     * when there is none, or when substring throws, for example because selectionEnd exceeds the
     * copy's length.
     */
    private fun findMentionStart(): Int {
        try {
            val str = textAfter.toString()
            val cursorIndex = targetView.selectionEnd
            val subString = str.substring(0, targetView.selectionEnd)
            val index = subString.lastIndexOf("@")
            return index
        } catch (e: Exception) {
            e.message
        }
        return -1
    }


    override fun afterTextChanged(s: Editable?) {
        textBefore.toString()
        val after = textAfter.toString()
        do {
            val index = findMentionStart()
            if (index == -1) {
                if (callback !== null) {
                    targetView.selectionEnd
                }
                break
            }
            if (e_2.b0(index, textAfter)) {
                val s = after.substring(0, index) ?: ""
                if (s.isNullOrEmpty() || !s.endsWith("@")) {
                    if (callback !== null) {
                        targetView.selectionEnd
                    }
                    break
                }
                targetView.selectionEnd
                break
            }
            var cursorIndex = targetView.selectionEnd
            val mentionKey = after.substring(
                index,
                if (cursorIndex > after.length) after.length else cursorIndex
            )
            break
        } while (true)

        // afterTemp holds the pre-change copy, which still carries the spans, and beforeTemp holds
        // the post-change copy. Both are read against the saved pre-change selection.
        val afterTemp = textBefore
        val beforeTemp = textAfter
        val start = selectionStart
        val end = selectionEnd
        // Detached so the deletes below don't call back into this watcher and overwrite the saved
        // copies. It is re-added after the try, even when that throws.
        targetView.removeTextChangedListener(this)
        if (!TextUtils.isEmpty(beforeTemp) && !TextUtils.isEmpty(afterTemp) && beforeTemp is SpannableStringBuilder && afterTemp is SpannableStringBuilder) {
            // On deletion, remove the rest of any mention span the deletion touched
            try {
                if (beforeTemp.length < afterTemp.length) {
                    // Last span first, so a cut in s never moves a span not yet handled.
                    val spans =
                        afterTemp.getSpans(0, afterTemp.length, MentionNormalSpan::class.java)
                            .sortedByDescending { afterTemp.getSpanStart(it) }
                    for (span in spans) {
                        val spanStart = afterTemp.getSpanStart(span)
                        val spanEnd = afterTemp.getSpanEnd(span)
                        if (start == end && end == spanEnd) {
                            // Backspace at a span's end: "hi @Ann x" with span 3..7 and the cursor
                            // at 7 becomes "hi @An x", and deleting 3..6 then leaves "hi  x".
                            s!!.delete(spanStart, spanEnd - 1)
                            afterTemp.removeSpan(span)
                        } else if (start <= spanStart && end >= spanEnd) {
                            // A selection covering the whole span already removed it; later
                            // spans are still checked.
                            continue
                        } else if (start <= spanStart && end > spanStart) {
                            // A cut from before the span into it: in "ab@Ann" with span 2..6,
                            // cutting 1..4 leaves "ann", and deleting 1..3 drops the leftover
                            // "nn".
                            s!!.delete(start, start + spanEnd - end)
                            afterTemp.removeSpan(span)
                        } else if (start < spanEnd && end >= spanEnd) {
                            // A cut from inside the span to its end or past it: in "@Ann b" with
                            // span 0..4, cutting 2..5 leaves "@Ab", and deleting 0..2 removes
                            // "@A".
                            s!!.delete(spanStart, start)
                            afterTemp.removeSpan(span)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
        targetView.addTextChangedListener(this)

        if (s != null) run {
            val temp =
                e_2.l0(Editable.Factory.getInstance().newEditable(s))
            ?: return@run
            e_2.X(temp.toString())
        }
        // Forwarded after the trimming, so listeners in watchers see the text with whole mentions
        // removed.
        watchers.forEach {
            it.afterTextChanged(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The SpannableStringBuilder copy keeps the spans, so afterTextChanged can still find
        // mentions that the edit broke.
        textBefore = SpannableStringBuilder(s)
        selectionStart = targetView.selectionStart
        selectionEnd = targetView.selectionEnd
        watchers.forEach {
            it.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textAfter = SpannableStringBuilder(s)
        watchers.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }
}
