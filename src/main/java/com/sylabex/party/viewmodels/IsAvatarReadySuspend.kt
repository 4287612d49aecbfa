/*
 * Asks the model's repository whether the user's avatar is ready and returns that IResult as is.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.AvatarReadyResult

class IsAvatarReadySuspend(private val model: PartyHomeModel) {
    suspend operator fun invoke(): IResult<AvatarReadyResult> {
        return model.repository.isAvatarReady()
    }
}
