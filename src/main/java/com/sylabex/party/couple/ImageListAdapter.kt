/*
 * Shows one image per string in imageList, each loaded into an inflated item_count_rv row held by
 * an ImageViewHolder.
 */
package com.sylabex.party.couple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.loadImageSimple
import com.sylabex.party.R

class ImageListAdapter(val imageList: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_count_rv, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always returns an ImageViewHolder; any
        // other holder type would throw here.
        holder as ImageViewHolder
        loadImageSimple(imageList[position], holder.imageView)
    }
}
