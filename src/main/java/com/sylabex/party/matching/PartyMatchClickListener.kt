/*
 * Sends a click on a party matching dialog one of two ways, chosen by action. 0 passes it to
 * PurchaseClickAction with the owner cast to PartyMatchPurchaseDialog. Any other value tracks a
 * quit_match event and then dismisses the owner, cast to PartyMatchingDialog.
 */
package com.sylabex.party.matching

import android.view.View
import androidx.work.n_2
import com.sylabex.ofo.business.components.BaseBottomSheetDialog

internal class PartyMatchClickListener constructor(private val owner: BaseBottomSheetDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> PurchaseClickAction.onPurchaseClick(owner as PartyMatchPurchaseDialog, view)
            else -> {
                // The owner must really be a PartyMatchingDialog for this branch, or the cast
                // throws.
                val dialog = owner as PartyMatchingDialog
                val event = n_2.f()
                event.setPageName("party_list")
                event.setCampaign("party")
                event.setElement("quit_match")
                event.track()
                // Dismissing with state loss allowed means the dialog still closes if the click
                // comes after its state is saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
