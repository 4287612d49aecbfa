/*
 * Handles one loaded medal page by advancing the view model's next page and publishing the list
 * with its load-more and has-next flags.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.network.ListResult

internal class GetMedalListResult(
    private val viewModel: MedalViewModel,
    private val page: Int,
    private val loadMore: Boolean
) : (MedalList) -> Unit {

    override fun invoke(result: MedalList) {
        viewModel.nextPage = page + 1
        val list = result.list
        viewModel.listResult.value = ListResult(loadMore, result.hasNext, list)
    }
}
