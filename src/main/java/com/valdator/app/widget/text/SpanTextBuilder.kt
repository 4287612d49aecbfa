package com.valdator.app.widget.text

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * A SpannableStringBuilder whose appends chain as SpanTextBuilder: text (spans kept), and a lone
 * span (an image span) laid over one placeholder character.
 */
class SpanTextBuilder : SpannableStringBuilder() {

    override fun append(text: CharSequence?): SpanTextBuilder {
        super.append(text)
        return this
    }

    fun add(text: CharSequence?): SpanTextBuilder = append(text)

    fun appendText(text: CharSequence?): SpanTextBuilder = append(text)

    /** Appends one placeholder character carrying the span (such as an image span). */
    fun appendSpan(span: Any): SpanTextBuilder {
        val start = length
        super.append("\u200B")
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun appendImage(span: Any): SpanTextBuilder = appendSpan(span)
}
