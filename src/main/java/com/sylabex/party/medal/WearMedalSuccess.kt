/*
 * Publishes the medal list from a successful wear request, with no error.
 */
package com.sylabex.party.medal

internal class WearMedalSuccess(
    private val viewModel: MedalViewModel
) : (MedalList) -> Unit {

    override fun invoke(result: MedalList) {
        viewModel.wearResult.value = Pair(result.list, null)
    }
}
