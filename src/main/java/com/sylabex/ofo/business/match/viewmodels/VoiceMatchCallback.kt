/*
 * Dispatches voice-call events into VoiceMatchModel, with eventType fixed at construction choosing
 * the branch in both call() and onResult(). call() handles events with no payload, and onResult()
 * handles events carrying a Serializable, which each branch casts to the type it expects. The
 * model's otherJoined flag is state shared between them: call() sets it and onResult() reads it
 * for event 1.
 */
package com.sylabex.ofo.business.match.viewmodels

import app.voice.agora.VolumeInfo
import androidx.lifecycle.k
import android.text.TextUtils
import callback.IntCallback
import callback.VoidCallback
import com.sylabex.ofo.util.LogUtils
import java.io.Serializable

class VoiceMatchCallback(
    private val model: VoiceMatchModel, private val eventType: Int
) : VoidCallback, IntCallback {

    override fun call() {
        // Event 0 passes 2 to callStatus and then destroys callMapper, so callMapper must already
        // be assigned when this event arrives.
        when (eventType) {
            0 -> {
                model.callStatus.k(2)
                model.callMapper.destroy()
            }
            2 -> {
                // nothing to do for this event
            }
            else -> {
                //对方进入
                model.otherJoined = true
            }
        }
    }

    override fun onResult(serializable: Serializable) {
        when (eventType) {
            1 -> {
                val currI = serializable as Long
                val builder = StringBuilder()
                val part = "join channel uid:$currI"
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("VoiceMatchFragment") && !TextUtils.isEmpty(text)) {
                    LogUtils.printLog(3, 2, "VoiceMatchFragment", text)
                }
                if (!model.otherJoined) {
                    model.waitMessage.k("wait other part join...")
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                model.volumeInfo.k(serializable as List<VolumeInfo>)
            }
            else -> {
                val error = (serializable as Int)
                model.callStatus.k(3)
            }
        }
    }
}
