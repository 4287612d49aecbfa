/*
 * Relays a family channel join result to the main thread. Success posts SwitchRunnable code 17
 * with the state, failure posts code 18 with the error, and both include the reporter.
 */
package com.sylabex.ofo.business.chat.family

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.listeners.SwitchRunnable
import app.thread.ThreadUtil

class FamilyRoomResultCallback(
    private val room: FamilyChatState,
    private val target: SessionErrorReporter
) : ResultCallback<Void?> {
    override fun onFailure(errorInfo: ErrorInfo) {
        ThreadUtil.runOnMainThread(SwitchRunnable(18, errorInfo, target))
    }

    override fun onSuccess(result: Void?) {
        ThreadUtil.runOnMainThread(SwitchRunnable(17, room, target))
    }
}
