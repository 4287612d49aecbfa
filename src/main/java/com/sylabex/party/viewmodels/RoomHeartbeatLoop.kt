/*
 * Reports presence in one room every 60 seconds by calling the model's registerPartyAction with
 * source "heartbeat", and stops when the current session's room id no longer equals
 * model.roomPartyId.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 每 60s 上报一次在房
 *
 * 自动退出：离开房间 / 切房 / 协程取消 时退出。
 */
internal class RoomHeartbeatLoop(
    private val model: PartyChatModel,
    private val partyId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (scope.coroutineContext[Job] != null && scope.coroutineContext[Job]?.isActive == false) {
            return
        }
        delay(60 * 1000)
        // 首次上报前先等待 60s，之后每 60s 上报一次
        while (true) {
            val activePartyId = PartyModel.getInstance().currentSession?.room?.id
            // Compares with model.roomPartyId, not the constructor's partyId; with no session the
            // id is null, and the loop ends unless roomPartyId is null too.
            if (activePartyId != model.roomPartyId) {
                LogUtils.log(
                    3,
                    2,
                    "PartyChatModel",
                    "skip room heartbeat because session changed: target=${model.roomPartyId}, active=$activePartyId"
                )
                return
            }
            // The room heartbeat reuses registerPartyAction with source "heartbeat".
            model.registerPartyAction(partyId, "heartbeat")
            // Checked after each report, so an inactive Job ends the loop without another wait.
            if (scope.coroutineContext[Job] != null && scope.coroutineContext[Job]?.isActive == false) {
                return
            }
            delay(60 * 1000)
        }
    }
}
