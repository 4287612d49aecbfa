/*
 * Callback that ignores its argument and, only while the owner dialog has a context, shows a
 * success dialog with the probability under key "probability".
 */
package com.sylabex.party.likebox

import androidx.core.os.bundleOf
import util.ViewFinder

class ShowPurchaseSuccessDialog(val owner: LikeBoxPurchaseDialog, val pro: Int) : (Any) -> Unit {

    override fun invoke(data: Any) {
        owner.context?.let {
            ViewFinder.showDialog(it, LikeBoxPurchaseSuccessDialog().apply {
                arguments = bundleOf(
                    "probability" to pro
                )
            })
        }
    }
}
