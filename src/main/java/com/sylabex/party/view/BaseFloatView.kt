package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Base for floating overlay views. The flags and the remove listener are exposed for the code that
 * adds and removes the view.
 */
abstract class BaseFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var canRemoveByTouch: Boolean = false
    var contentVisible: Boolean = false
    var onFloatViewRemoveListener: ((View?) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // handler can be null here, so it is checked. Only callbacks and messages posted with this
        // view as the token are cleared.
        if (handler != null) {
            handler.removeCallbacksAndMessages(this)
        }
        // Reset so a re-attached view starts with its content not marked visible.
        contentVisible = false
    }
}
