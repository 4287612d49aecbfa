/*
 * Fetches one medal page from the view model's service for the given sort type, always asking for
 * 30 items.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.network.IResult

internal class GetMedalListSuspend(
    private val viewModel: MedalViewModel,
    private val sortType: Int,
    private val page: Int
) {
    suspend operator fun invoke(): IResult<MedalList> = viewModel.service.getMedalList(sortType, page, 30)
}
