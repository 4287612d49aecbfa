/*
 * Sends a ring gift on confirm: the dialog's PartyGiftModel builds a ring request from showPage
 * and the map, with a success handler given num, then an item_ring_send confirm event is tracked
 * with the gift id. Cancel does nothing.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.party.entity.Gift

class PartyGiftRingSendCallback(
    val dialog: PartyGiftDialog,
    val map: LinkedHashMap<String,Any>,
    val num: Int,
    val gift: Gift,
) : DialogCallback {
    override fun onConfirm() {
        // The cast throws if the dialog's viewModel isn't a PartyGiftModel.
        val giftModel = dialog.viewModel as PartyGiftModel
        giftModel.requestWithResult(
            giftModel.sendRingRequest(
                dialog.showPage,
                map,
            ),
            giftModel.sendRingSuccess(num),
            null
        )
        GAEvent.eventCount
        androidx.work.n_2.f().apply {
            setCampaign("party")
            setPageName("item_ring_send")
            setPageElement("confirm")
            putString("gift_type","diamond_ring")
            putString("gift_id",gift.id)
            track()
        }
    }

    override fun onCancel() {}
}
