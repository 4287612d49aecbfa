/*
 * Shows background image URLs as selectable posters and draws a highlight over the row whose
 * position equals selectedPosition.
 */
package com.sylabex.party.activitynotice

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import app.ui.binding.ViewHolderBinding
import helper.ViewUtils
import image.loadImageWithPlaceholder

class PosterSelectAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at 0, so the first poster is highlighted before the user chooses one. Assigning a new
     * value does not redraw any rows, so the caller must notify the adapter for both the old row
     * and the new row.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val itemView = holder.itemView
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131362452
        val clSelected = ViewUtils.findChildViewById(2131362452, itemView) as ConstraintLayout?
        if (clSelected != null) {
            missingId = 2131363646
            val ivPoster = ViewUtils.findChildViewById(2131363646, itemView) as LitCornerImageView?
            if (ivPoster != null) {
                ViewHolderBinding(itemView as ConstraintLayout, clSelected, ivPoster, 26)
                ivPoster.loadImageWithPlaceholder(item, R.drawable.bg_placeholder_16)
                // Visibility is set whichever way it goes, so a recycled row loses a stale
                // highlight; absoluteAdapterPosition is the holder's position at bind time.
                clSelected.isVisible = selectedPosition == holder.absoluteAdapterPosition
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
