/*
 * Holds one gift row's views, each looked up by id once when the holder is created. Assigning a
 * missing id to these non-null fields throws as soon as the holder is built, so the inflated
 * layout must contain every id.
 */
package com.sylabex.party.couple

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.R

class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: ConstraintLayout = itemView.findViewById(R.id.root_bg_view)
    val icon: ImageView = itemView.findViewById(R.id.image)
    val priceText: TextView = itemView.findViewById(R.id.price_text)
    val countText: TextView = itemView.findViewById(R.id.tv_content)
    val priceLayout: LinearLayout = itemView.findViewById(R.id.chain_price)
    val priceLabel: TextView = itemView.findViewById(R.id.backpack_price)
}
