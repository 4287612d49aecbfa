package com.sylabex.party.dialog

import android.view.View
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.party.entity.BackgroundInfo

/**
 * The background sheet's confirm (ClickActionListener kind 0): wears the background selected in
 * the adapter; [list] is the list the adapter shows (the "original" entry first). A selection out
 * of range (none, or stale after new data) does nothing.
 */
object PartyBackgroundBottomDialogItemClick {
    @JvmStatic
    fun onItemClick(dialog: PartyBackgroundBottomDialog, list: List<*>, v: View?) {
        val adapter = dialog.backgroundAdapter ?: return
        val position = adapter.selectedPosition
        if (position < 0 || position >= list.size) return
        val selectedInfo = adapter.data[position] as BackgroundInfo
        val clickEvent = A_2.g("background", "confirm", "party")
        clickEvent.putString("background_id", selectedInfo.r_id)
        clickEvent.send()
        dialog.viewModel.wearResourcesBackground(dialog.partySession.room.id, selectedInfo)
    }
}
