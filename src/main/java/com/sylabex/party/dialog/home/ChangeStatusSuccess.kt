/*
 * Success callback for a status change: broadcasts the chosen item, shows a toast, then closes the
 * dialog.
 */
package com.sylabex.party.dialog.home

import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus

internal class ChangeStatusSuccess(private val adapter: StatusListAdapter, private val position: Int, private val dialog: ChooseStatusDialog) :
    () -> Unit {
    override fun invoke() {
        // Reads adapter.items at call time, so position must still be in range.
        EventBus.getDefault().post(adapter.items[position])
        ToastUtils.showToast("changed successfully", 0, 3)
        dialog.dismiss()
    }


}
