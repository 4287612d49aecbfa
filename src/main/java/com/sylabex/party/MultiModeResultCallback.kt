/*
 * Adapts one Agora RTM ResultCallback to several uses chosen by kind. For kind 0, payload is a
 * ReplaceMicInfo, and success sends a kick for its user. Kinds 1 and 2 only log how a token
 * renewal turned out.
 */
package com.sylabex.party

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.ReplaceMicInfo
import com.sylabex.party.manager.PartyMessageSender
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class MultiModeResultCallback(val payload: Any, val kind: Int) : ResultCallback<Void> {

    override fun onSuccess(response: Void?) {
        when (kind) {
            0 -> (payload as ReplaceMicInfo).let { info ->
                val user = info.userInfo ?: return@let
                PartyMessageSender.sendKickMember(user, false)
            }
            1 -> LogUtils.logObject("renewToken onSuccess", "VoiceEngineHolder")
            2 -> LogUtils.logObject("renewToken onSuccess", "VoiceEngineHolder")
        }
    }

    override fun onFailure(error: ErrorInfo?) {
        when (kind) {
            1 -> LogUtils.logObject("renewToken onFailure:${error.toString()}", "VoiceEngineHolder")
            2 -> LogUtils.logObject("renewToken onFailure:${error.toString()}", "VoiceEngineHolder")
        }
    }
}
