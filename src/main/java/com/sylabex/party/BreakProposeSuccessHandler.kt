/*
 * On success, closes the confirm dialog even if its state is already saved, then posts a
 * PartyConstants event on the default EventBus.
 */
package com.sylabex.party

import org.greenrobot.eventbus.EventBus

internal class BreakProposeSuccessHandler(private val dialog: DialogPartyBreakUpConfirmDialog) : (Any) -> Unit {

    override fun invoke(it: Any) {
        dialog.dismissAllowingStateLoss()
        EventBus.getDefault().post(PartyConstants())
    }
}
