package com.sylabex.party.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Exposes the card's name, description, create button and post views for an adapter to bind.
 * The adapter hands them over in its lookup order (ids sort create_btn, desc, name, post).
 */
class ActivityViewHolder(
    root: View,
    val createButton: TextView,
    val descView: TextView,
    val nameView: TextView,
    val postView: ImageView,
) : RecyclerView.ViewHolder(root)
