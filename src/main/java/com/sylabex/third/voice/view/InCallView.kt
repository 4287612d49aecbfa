package com.sylabex.third.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewBindingHolder

/**
 * Root of the in-call controls (mic, speaker, hang-up); the call screen shows it once the call is
 * connected. binding finds its children on first use, after the layout has inflated them.
 */
class InCallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding: ViewBindingHolder by lazy { ViewBindingHolder.bindInCall(this) }
}
