/*
 * Binds a list of activity templates into card rows of a RecyclerView. onCreateViewHolder inflates
 * the card layout and stops with an exception unless its three text views and one image view are
 * all present. onBindViewHolder fills the name and description from the template at that position
 * and wires the create button to the owning QuickCreateActivityFragment.
 */
package com.sylabex.party.activity

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.R
import app.ui.binding.CardItemBinding
import helper.ViewUtils
import app.listeners.SwitchRunnable
import ui.LayoutInflaters

class ActivityTemplateAdapter(val fragment: QuickCreateActivityFragment) : RecyclerView.Adapter<ActivityViewHolder>() {

    /**
     * Typed as Any so callers can add entries freely, but onBindViewHolder casts every entry to
     * ActivityTemplate, so any other type throws ClassCastException when that row is bound.
     */
    val items = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val item = items[position] as ActivityTemplate
        holder.nameView.text = item.name
        holder.descView.text = item.desc
        // A fresh listener is set on each bind and replaces the old one, so a recycled holder
        // never acts on the template it showed before.
        holder.createButton.setOnClickListener(ActivityClickListener(holder.createButton, fragment, item, 0))
        // Posted to the view's queue, so the runnable runs later on the UI thread rather than
        // inside the bind call.
        holder.postView.post(SwitchRunnable(26, holder.postView, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val view = LayoutInflaters.inflate(parent, R.layout.card_item, parent, false)
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131362659
        val firstTextView = ViewUtils.findChildViewById(2131362659, view) as TextView?
        if (firstTextView != null) {
            missingId = 2131362709
            val secondTextView = ViewUtils.findChildViewById(2131362709, view) as TextView?
            if (secondTextView != null) {
                missingId = 2131364387
                val thirdTextView = ViewUtils.findChildViewById(2131364387, view) as TextView?
                if (thirdTextView != null) {
                    missingId = 2131364657
                    val imageView = ViewUtils.findChildViewById(2131364657, view) as ImageView?
                    if (imageView != null) {
                        return ActivityViewHolder(view, firstTextView, secondTextView, thirdTextView, imageView)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId is advanced just before each lookup,
        // so if the first text view exists but the second does not, 2131362709 is the ID whose
        // resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
