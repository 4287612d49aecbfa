package com.sylabex.ofo.business.chat.message

import android.view.View

/**
 * Makes a view clickable again. Click handlers turn isClickable off and post this 500 ms later,
 * so repeated taps in between do nothing; kind only tells the posting sites apart.
 */
class ClickableResetTask(private val view: View, val kind: Int) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
