/*
 * Configuration update callback; any payload it receives goes to configUpdateResult through k.
 */
package com.sylabex.party.matching

import androidx.lifecycle.k

internal class UpdatePartyMatchConfigurationSuccess(
    private val viewModel: PartyMatchViewModel
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        viewModel.configUpdateResult.k(it)
    }

}
