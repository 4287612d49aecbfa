/*
 * Gives every medal item this adapter creates fixed square layout params sized from the screen
 * width, replacing whatever size its layout declared.
 */
package com.sylabex.party

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.party.medal.MedalAdapter

class PartyUserMedalAdapter(val fragment: PartyUserDetailFragment) :
    MedalAdapter(R.layout.item_party_user_medal) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        // Four square items per row, minus the horizontal margins
        val y = (DensityUtils.screenWidth(context) - DensityUtils.dpToPx(fragment, 54.0f)) / 4
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(y, y)
    }

}
