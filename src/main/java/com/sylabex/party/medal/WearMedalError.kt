/*
 * Publishes a failed wear request as a null list paired with the error.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.network.LitNetError

internal class WearMedalError(
    private val viewModel: MedalViewModel
) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        viewModel.wearResult.value = Pair(null, error)
    }
}
