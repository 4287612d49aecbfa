package com.sylabex.third.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.R
import com.sylabex.third.voice.VoiceCallManager

/**
 * Root of the incoming call panel (the caller's avatar and the answer choices); the call screen
 * shows it while a call waits to be answered. Declining tells the caller and ends the call, as a
 * refusal from the other side does (CallMessageHandler); answering tells the caller, who then joins
 * the channel too, and joins it.
 */
class OtherCallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.id_0564)?.setOnClickListener {
            val manager = VoiceCallManager.getInstance()
            manager.sendCallCommand(manager.conversationId, "ofo_call_refuse")
            manager.insertCallMessage(0, manager.conversationId, "call_declined")
            manager.endCall()
        }
        findViewById<View>(R.id.id_0c64)?.setOnClickListener {
            val manager = VoiceCallManager.getInstance()
            manager.sendCallCommand(manager.conversationId, "ofo_call_receive")
            manager.joinRoom()
        }
    }
}
