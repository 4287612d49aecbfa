/*
 * Suspending request that calls changeAutoLock on the model's service for one party.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult

internal class AutoLockMicRequest(
    private val model: PartyChatModel,
    private val partyId: String,
    private val autoLockMic: Boolean,
) : suspend () -> IResult<Any> {
    /**
     * The flag goes as a string: true sends "1", false sends "0".
     */
    override suspend fun invoke(): IResult<Any> =
        model.service.changeAutoLock(
            partyId,
            if (autoLockMic) "1" else "0",
        )
}
