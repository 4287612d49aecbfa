/*
 * Receives the member list fetched for a FamilyChatState and posts it to the main thread as
 * SwitchRunnable code 19 together with the state. On failure it only logs, so the state is never
 * told of the error.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.util.LogUtils
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelMember
import app.listeners.SwitchRunnable
import app.thread.ThreadUtil

class MembersLoadCallback(private val state: FamilyChatState) : ResultCallback<List<RtmChannelMember>> {
    private val logTag = "FamilyChatManager"
    override fun onSuccess(members: List<RtmChannelMember>?) {
        // The list may be null and is passed on as it is.
        ThreadUtil.runOnMainThread(SwitchRunnable(19, members, state))
    }
    override fun onFailure(errorInfo: ErrorInfo) {
        LogUtils.logError(logTag, "load members failed: ${errorInfo.errorDescription}")
    }
}
