/*
 * Function object that sets a TextView's text, caps it at targetLineCount lines and ends any
 * overflow with an ellipsis.
 */
package com.valdator.app.widget.text

import android.text.TextUtils
import android.widget.TextView

internal class MaxLinesTextSetter(
    private val view: TextView,
    private val targetLineCount: Int
) : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        view.text = text
        view.maxLines = targetLineCount
        view.ellipsize = TextUtils.TruncateAt.END
    }
}
