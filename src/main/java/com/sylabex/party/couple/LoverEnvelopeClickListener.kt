/*
 * Handles clicks in the envelope dialog, with the action fixed by type at construction. The agree
 * and reject paths send a status of "0" or "1" through the dialog's view model and then show
 * loading, leaving the dialog open. Every branch except type 1 tracks a love_letter event with the
 * dialog's page name as its scene.
 */
package com.sylabex.party.couple

import android.view.View
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.party.PartyModel

class LoverEnvelopeClickListener(val dialog: LoverEnvelopeUnfoldDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 closes the letter, 1 only dismisses, 2 rejects, any other type agrees
        when (type) {
            0 -> {
                // This variant dismisses even after the fragment's state is saved, instead of
                // throwing.
                dialog.dismissAllowingStateLoss()
                val event = A_2.g("love_letter", "close_window", "couple")
                event.putString("scene", dialog.pageName ?: "")
                event.track()
            }
            1 -> {
                dialog.dismissAllowingStateLoss()
            }
            2 -> {
                // A missing record id, page name or room id is sent as an empty string; the
                // request is still made.
                dialog.viewModel.setProposeStatus(dialog.giftResult?.record_id ?: "",
                    "1",
                    dialog.pageName ?: "",
                    PartyModel.getInstance().currentSession?.room?.id ?: "")
                val event = A_2.g("love_letter", "reject", "couple")
                event.putString("scene", dialog.pageName ?: "")
                event.track()
                dialog.showLoading()
            }
            else -> {
                dialog.viewModel.setProposeStatus(dialog.giftResult?.record_id ?: "",
                    "0",
                    dialog.pageName ?: "",
                    PartyModel.getInstance().currentSession?.room?.id ?: "")
                val event = A_2.g("love_letter", "agree", "couple")
                event.putString("scene", dialog.pageName ?: "")
                event.track()
                dialog.showLoading()
            }
        }
    }
}
