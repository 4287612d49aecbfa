/*
 * Result callback for the match process call; each PartyMatchResultInfo it receives goes to
 * matchResult through k.
 */
package com.sylabex.party.matching

import androidx.lifecycle.k

import com.sylabex.party.redpacket.PartyMatchResultInfo

internal class PartyMatchProcessSuccess(
    private val viewModel: PartyMatchViewModel
) : (PartyMatchResultInfo) -> Unit {

    override fun invoke(it: PartyMatchResultInfo) {
        viewModel.matchResult.k(it)
    }
}
