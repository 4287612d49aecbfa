/*
 * Binds each share option row: the icon comes from optionIv, the name from optionName, and a tag
 * image is shown only when coinRewardIcon is positive.
 */
package com.sylabex.party.share

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R

class OptionItemAdapter(layoutResId: Int, data: MutableList<PartyShareDialog.OptionItem>?) :
    BaseQuickAdapter<PartyShareDialog.OptionItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: PartyShareDialog.OptionItem) {
        holder.getView<ImageView>(R.id.party_item_share_dlg_list_icon).setImageResource(item.optionIv)
        when {
            // The else branch must hide the tag because holders are recycled; without it a row
            // with coinRewardIcon 0 could keep the tag image of an earlier item.
            item.coinRewardIcon > 0 -> {
                holder.getView<ImageView>(R.id.party_item_share_dlg_list_tag).apply {
                    isVisible = true
                    setImageResource(item.coinRewardIcon)
                }
            }
            else -> {
                holder.getView<ImageView>(R.id.party_item_share_dlg_list_tag).isVisible = false
            }
        }
        holder.getView<TextView>(R.id.party_item_share_dlg_list_name).text = item.optionName
    }
}
