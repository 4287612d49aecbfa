package com.sylabex.party.roomreward

import android.view.View
import androidx.recyclerview.widget.G0_2

class RewardViewHolder : G0_2 {
    @JvmField
    var owner: Any? = null

    constructor(owner: RewardLevelAdapter, itemView: View) : super(itemView) {
        this.owner = owner
    }

    /**
     * This constructor leaves owner null.
     */
    constructor(view: View) : super(view)
}
