/*
 * Row holder for reward levels; owner is set to the RewardLevelAdapter only by the two-argument
 * constructor, otherwise null.
 */
package com.sylabex.party.roomreward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.roomreward.RewardLevelAdapter

class RewardViewHolder : RecyclerView.ViewHolder {
    @JvmField
    var owner: Any? = null

    constructor(owner: RewardLevelAdapter, itemView: View) : super(itemView) {
        this.owner = owner
    }

    constructor(view: View) : super(view)
}
