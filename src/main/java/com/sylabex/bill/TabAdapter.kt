/*
 * Shows a row of tabs, each a pair of type and label. The tab whose type equals selectedType gets
 * white bold text and a visible indicator; the others get gray normal text and a hidden indicator.
 * selectedType starts as the first tab's type, or an empty string when tabs is empty. Each tab's
 * root gets a SwitchClickListener holding this adapter and the tab's pair.
 */
package com.sylabex.bill

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.R
import app.ui.binding.ViewHolderBinding
import views.ViewFinder

class TabAdapter(val tabs: List<Pair<String, String>>, val onTabSelected: (String, String) -> Unit) :
    RecyclerView.Adapter<TabViewHolder>() {

    /**
     * Nothing here rebinds on assignment, so whoever changes this must notify the adapter for the
     * highlight to move.
     */
    var selectedType: String = tabs.firstOrNull()?.first ?: ""

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = tabs.get(position)
        // Reads selectedType through the holder's adapter, which onCreateViewHolder sets to this
        // instance.
        val isSelected = tab.first == holder.adapter.selectedType
        val binding = holder.binding

        val footer: TextView = (binding.footerView as TextView?)!!

        footer.setText(tab.second)
        if (isSelected) {
            // -0x1 is the ARGB value 0xFFFFFFFF, opaque white.
            footer.setTextColor(-0x1)
            footer.setTypeface(null, Typeface.BOLD)
            (binding.bodyView as View).setVisibility(LinearLayout.VISIBLE)
        } else {
            // -0x4c4b46 is 0xFFB3B4BA, an opaque gray. INVISIBLE keeps the indicator's space, so
            // the tab's size does not change between states.
            footer.setTextColor(-0x4c4b46)
            footer.setTypeface(null, Typeface.NORMAL)
            (binding.bodyView as View).setVisibility(LinearLayout.INVISIBLE)
        }
        // Each bind installs a new listener, replacing the one from the holder's previous tab.
        binding.getRoot().setOnClickListener(
            com.chad.library.adapter.base.SwitchClickListener(holder.adapter, 1, tab.first, tab.second)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        // The view is inflated with the parent for layout params but not attached, as RecyclerView
        // requires.
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131366118
        val labelText = ViewFinder.findChildViewById(2131366118, view) as TextView?
        if (labelText != null) {
            missingId = 2131366261
            val indicator = ViewFinder.findChildViewById<View>(2131366261, view)
            if (indicator != null) {
                // The root must be a LinearLayout for this cast to succeed.
                val binding = ViewHolderBinding(view as LinearLayout, labelText, indicator, 17)
                return TabViewHolder(this, binding)
            }
        }
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
