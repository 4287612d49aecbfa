package com.sylabex.third.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.R
import com.sylabex.party.vote.ViewClickDispatcher
import com.sylabex.third.voice.VoiceCallManager

/**
 * Root of the caller's panel while the call waits for an answer: hanging up cancels the call (the
 * other side hears "ofo_call_cancel", as CallTimeoutTask sends it), the speaker button switches the
 * speaker (ViewClickDispatcher 1).
 */
class CallOtherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.callStyleIcon)?.setOnClickListener {
            val manager = VoiceCallManager.getInstance()
            manager.sendCallCommand(manager.conversationId, "ofo_call_cancel")
            manager.insertCallMessage(0, manager.conversationId, "call_canceled")
            manager.endCall()
        }
        findViewById<TextView>(R.id.id_08bd)?.let { findViewById<View>(R.id.id_08bc)?.setOnClickListener(ViewClickDispatcher(1, this, it)) }
    }
}
