/*
 * Suspending request that asks the model's service to control the stopwatch for one party with the
 * given action code, returning StopWatchInfo.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.StopWatchInfo

internal class StopWatchRequest(
    private val model: PartyChatModel,
    private val partyId: String,
    private val action: Int,
) : suspend () -> IResult<StopWatchInfo> {
    override suspend fun invoke(): IResult<StopWatchInfo> =
        model.service.controlStopWatch(partyId, action)
}
