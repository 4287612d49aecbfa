/*
 * Runs onMaxLenReach when incoming text is longer than the room left under maxLength, but always
 * returns source unchanged, so cutting the text is left to other filters.
 */
package com.sylabex.party.input

import android.text.InputFilter
import android.text.Spanned
import android.util.Log

class MaxLengthFilter(
    private val maxLength: Int,
    private val onMaxLenReach: () -> Unit
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // This is the length that remains after the replaced range. With max 10, 8 kept and 3
        // typed, allowedLength is 2, which is below 3 and fires the callback.
        val destLength = (dest?.length ?: 0) - (dend - dstart)
        val allowedLength = maxLength - destLength
        if (allowedLength in 0 until (end - start)) {
            onMaxLenReach.invoke()
        }
        Log.d(MaxLengthFilter::class.java.simpleName, "${maxLength - destLength} $start $end")
        return source
    }
}
