/*
 * Sizes each medal grid cell as a square a quarter of the screen width left after subtracting 54
 * dp, e.g. a 1080 px screen with 54 dp at 162 px gives (1080 − 162) / 4 = 229 px per side.
 */
package com.sylabex.party

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.party.medal.MedalAdapter

class MedalGridAdapter(private val fragment: PartyUserDetailProfileFragment) :
    MedalAdapter(R.layout.item_my_medal_grid) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val rightPadding =
            DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(fragment, 54f)
        val width =
            rightPadding / 4
        viewHolder.itemView.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(width, width)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }
}
