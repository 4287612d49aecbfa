package com.sylabex.third.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the incoming call panel (the caller's avatar and the answer choices); the call screen
 * shows it while a call waits to be answered.
 */
class OtherCallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
