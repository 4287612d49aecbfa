package com.sylabex.third.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the other party's panel in a voice call (their avatars); the call screen shows and hides it.
 */
class CallOtherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
