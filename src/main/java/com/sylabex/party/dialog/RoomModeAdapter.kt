/*
 * Lists room modes for the V2 bottom dialog and highlights the row whose roomMode equals
 * selectedMode. Rows that need royal status show the royal label in place of the plain text.
 */
package com.sylabex.party.dialog

import android.view.View
import app.ui.binding.TitleIconItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomModeAdapter(private val dialog: PartyRoomModeBottomDialogV2) :
    BaseQuickAdapter<RoomModeInfo, BaseViewHolder>(R.layout.title_icon_item) {

    /**
     * Changing this does not redraw rows already bound; they show the new selection only once
     * rebound.
     */
    var selectedMode: Int = 0

    override fun convert(holder: BaseViewHolder, item: RoomModeInfo) {
        TitleIconItemBinding.bind(holder.itemView).also {
            it.iconView.setImageResource(item.res)
            it.root.isSelected = selectedMode == item.roomMode
            it.tv.text = item.showText
            it.tv.visibility = if (item.needRoyal) View.GONE else View.VISIBLE
            it.tvRoyal.visibility = if (item.needRoyal) View.VISIBLE else View.GONE
            // The royal label closes the dialog through RoomModeV2ClickListener's fallback case.
            // The listener is attached even while the label is hidden.
            it.tvRoyal.setOnClickListener(RoomModeV2ClickListener(dialog, 1))
        }
    }
}
