/*
 * Binds each list item, cast to OnMicUnfollowedUser, by loading its avatar into one image view and
 * copying its selected flag onto another.
 */
package com.sylabex.party.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.party.OnMicUnfollowedUser
import image.loadImageSimple

class OfficialUserAdapter (layoutResId: Int, data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data)  {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // An item of any other type throws ClassCastException here.
        item as OnMicUnfollowedUser
        loadImageSimple(item.avatar, holder.getView<ImageView>(R.id.img_avatar))
        holder.getView<ImageView>(R.id.img_hold_party_selected).isSelected = item.selected
    }

}
