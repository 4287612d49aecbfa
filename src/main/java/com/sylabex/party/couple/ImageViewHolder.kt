/*
 * Caches the row's single ImageView so that binding can load into it directly.
 */
package com.sylabex.party.couple

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.R

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.iv_party_record_flower)
}
