/*
 * Moves a PartySendSuitDialog banner to the tapped item. Mode 0 drives bannerSuit and any other
 * mode drives bannerRights. The position comes from the holder's absoluteAdapterPosition, read at
 * click time rather than at bind time.
 */
package com.sylabex.party.gift.suit

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class SuitPageClickListener(private val dialog: PartySendSuitDialog, private val holder: BaseViewHolder, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.binding.bannerSuit.setCurrentItem(holder.absoluteAdapterPosition)
            }
            else -> {
                dialog.binding.bannerRights.setCurrentItem(holder.absoluteAdapterPosition)
            }
        }
    }
}
