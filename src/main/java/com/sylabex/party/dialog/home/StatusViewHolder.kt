/*
 * Holds the three views of a status row, taken once from the binding, so that StatusListAdapter's
 * bind step can set them directly.
 */
package com.sylabex.party.dialog.home

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStatusBinding

class StatusViewHolder(binding: ItemStatusBinding) : RecyclerView.ViewHolder(binding.root) {

    val statusIcon: ImageView = binding.statusIcon
    val statusSelectedIcon: ImageView = binding.statusSelectedIcon
    val statusText: TextView = binding.statusText

}
