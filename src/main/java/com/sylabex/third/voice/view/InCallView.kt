package com.sylabex.third.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewBindingHolder
import com.sylabex.ofo.R
import com.sylabex.third.voice.VoiceCallManager

/**
 * Root of the in-call controls (mic, speaker, hang-up); the call screen shows it once the call is
 * connected. binding finds its children on first use, after the layout has inflated them. Hanging
 * up ends the call: this side leaves the channel, and the other side's engine hears it go offline
 * (CallCallbackAdapter 1 ends the call there).
 */
class InCallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding: ViewBindingHolder by lazy { ViewBindingHolder.bindInCall(this) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.id_01d4)?.setOnClickListener {
            val manager = VoiceCallManager.getInstance()
            manager.hungUpByMe = true
            manager.endCall()
        }
    }
}
