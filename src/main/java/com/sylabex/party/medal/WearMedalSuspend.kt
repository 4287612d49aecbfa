/*
 * Posts a wear change for one medal: is_wear picks wearing or removing, and r_id names the medal.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.network.IResult

internal class WearMedalSuspend(
    private val viewModel: MedalViewModel,
    private val wear: Boolean,
    private val medalId: String
) {
    suspend operator fun invoke(): IResult<MedalList> {
        val params = linkedMapOf(
            "is_wear" to wear,
            "r_id" to medalId
        )
        return viewModel.service.wearMedal(params)
    }
}
