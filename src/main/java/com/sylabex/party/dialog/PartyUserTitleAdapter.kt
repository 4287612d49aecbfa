/*
 * Binds each PartyUserTitle into an avatar item row: the image from fileid goes into the
 * background, name into the name text and series into the id text.
 */
package com.sylabex.party.dialog

import app.ui.binding.AvatarItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import image.loadImageSimple

class PartyUserTitleAdapter(layoutResId: Int, data: MutableList<PartyUserTitle>?) :
    BaseQuickAdapter<PartyUserTitle, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PartyUserTitle) {
        // A binding is created from the recycled itemView on each convert call rather than kept on
        // the holder.
        AvatarItemBinding.bind(holder.itemView).also {
            loadImageSimple(item.fileid, it.ivBackground)
            it.userNameTxt.text = item.name
            // A TextView set to marquee only scrolls while selected; without marquee in the layout
            // this has no visible effect.
            it.userNameTxt.isSelected = true
            it.userIDTxt.text = item.series
        }
    }
}
