/*
 * Reports the result of an RTM channel call, branching on action in both onSuccess and onFailure.
 * Codes 0 and 1 mostly log, and a code-1 success also sets PartyChannelListener.joined. Code 2
 * posts a main-thread task on either outcome, and any other code does nothing.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyChannelListener
import app.dispatch.ActionRunnable
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.task.TaskRunner
import app.thread.ThreadUtil

// action: 0 leave family channel, 1 join virtual channel
class ChannelActionCallback(val action: Int):ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        when (action) {
            1 -> {
                PartyChannelListener.joined = true
                LogUtils.log(3, 2, "VirtualChannel", "join success")
            }
            // Code 2 is not listed in the action comment above; its success work runs as
            // TaskRunner(17) on the main thread.
            2 -> ThreadUtil.runOnMainThread(TaskRunner(17))
            0 -> LogUtils.log(3, 2, "FamilyChatManager", "leave channel success")
            else -> {}
        }
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        when (action) {
            1 -> LogUtils.log(3, 2, "VirtualChannel", "join fail $errorInfo")
            // The failed call's ErrorInfo is passed into the main-thread task along with code 27.
            2 -> ThreadUtil.runOnMainThread(ActionRunnable(errorInfo, 27))
            0 -> LogUtils.logError("FamilyChatManager", "leave channel failed: ${errorInfo.errorDescription}")
            else -> {}
        }
    }
}
