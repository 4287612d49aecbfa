/*
 * Binds title cards in the title-edit dialog. A card counts as selected when its r_id is in the
 * dialog's titles list, and a selected card shows its one-based position in that list. Taps are
 * delivered as item-child clicks on the card frame, which the dialog handles. Each card also shows
 * its remaining time, always rounded up by one unit.
 */
package com.sylabex.party.dialog.mine

import android.view.View
import app.ui.binding.PartyCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.party.R
import image.loadImageSimple

class PartyTitleAdapter(val dialog: PartyEditTitleDialog) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_party_title_select, null) {
    init {
        // The sheet picks a title by an item-child click on the row's frame.
        addChildClickViewIds(R.id.title_select_container)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a PartyUserTitle throws ClassCastException.
        val title = item as PartyUserTitle
        val binding = PartyCardBinding.bind(holder.itemView)
        val isSelect = dialog.titles.contains(title.r_id)

        binding.ivBackground.loadImageSimple(title.fileid)
        binding.name.text = title.name
        binding.series.text = title.series

        binding.container.isSelected = isSelect
        binding.ivSelect.visibility = if (isSelect) View.VISIBLE else View.GONE
        if (binding.ivSelect.visibility == View.VISIBLE) {
            binding.ivSelect.text = "${dialog.titles.indexOf(title.r_id) + 1}"
        }
        // Remaining time, rounded up to whole days or hours
        val leftSecond = title.left_second
        // Integer division plus one means even exact multiples round up. For example, 86400
        // seconds gives "2 days left", 3599 gives "1 hr", and 3600 gives "2 hrs left".
        binding.duration.text = if (leftSecond >= 86400) {
            "${leftSecond / 86400 + 1} days left"
        } else {
            val hours = leftSecond / 3600 + 1
            if (hours == 1) "1 hr" else "$hours hrs left"
        }
        binding.name.isSelected = true
    }
}
