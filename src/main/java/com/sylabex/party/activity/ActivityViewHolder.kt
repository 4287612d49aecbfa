package com.sylabex.party.activity

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding

/**
 * Exposes the card's name, description, create button and post views for an adapter to bind.
 */
class ActivityViewHolder(itemBinding: CardItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    val nameView = itemBinding.name
    val descView = itemBinding.desc
    val createButton = itemBinding.createBtn
    val postView = itemBinding.post

}
