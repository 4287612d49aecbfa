/*
 * Purchase result callback; any payload it receives goes to purchaseResult through k.
 */
package com.sylabex.party.matching

import androidx.lifecycle.k

internal class PurchaseMatchTimePackageSuccess(
    private val viewModel: PartyMatchViewModel
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        viewModel.purchaseResult.k(it)
    }

}
