/*
 * Sends a mic heartbeat for one party and seat every 60 seconds, and stops once the current
 * session's room or own mic index no longer matches what the model recorded.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 每 60s 上报一次上麦心跳
 *
 * 自动退出：会话 / 麦位变化 或 协程取消 时退出。
 */
internal class MicHeartbeatLoop(
    private val model: PartyChatModel,
    private val partyId: String,
    private val micOrder: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // Exits before the wait only if the scope has a Job that is no longer active.
            if (scope.coroutineContext[Job] != null && scope.coroutineContext[Job]?.isActive == false) {
                return
            }
            // The wait comes first, so the first report is sent 60 seconds in.
            delay(60 * 1000)
            try {
                val activePartyId = PartyModel.getInstance().currentSession?.room?.id
                val activeMicIndex = PartyModel.getInstance().currentSession?.chatManager?.findSelfMicIndex() ?: -1
                // Compares against model.micPartyId and micIndex rather than the constructor
                // values; a null micIndex or a missing seat (-1) ends the loop.
                if (activePartyId != model.micPartyId || model.micIndex == null || activeMicIndex != model.micIndex) {
                    LogUtils.log(
                        3,
                        2,
                        "PartyChatModel",
                        "skip mic heartbeat because session/mic changed: target=${model.micPartyId}#${model.micIndex}, active=$activePartyId#$activeMicIndex"
                    )
                    return
                }
                model.service.sendMicHeartbeat(
                    mapOf(
                        "party_id" to partyId,
                        "mic_order" to micOrder,
                    )
                )
            } catch (e: Exception) {
                // 上报失败时忽略，下一轮继续
            }
        }
    }
}
