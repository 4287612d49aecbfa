/*
 * Holds one tab's binding, using its root as the item view, and a reference to the owning
 * TabAdapter, from which binding reads selectedType.
 */
package com.sylabex.bill

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewHolderBinding

class TabViewHolder(val adapter: TabAdapter, val binding: ViewHolderBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
