package com.sylabex.third.floatingview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.R

/**
 * Views of the floating like button (layout view_party_upvote_floating): the countdown ring
 * (rightColumn), the ready mark shown when a like can be sent (leftColumn), the tap area
 * (headerView), the like count (footerView), the box odds (titleText), the plain heart
 * (contentView), the like-box cover (coverImage) and the area the like sparkles rise in
 * (secondaryView).
 */
class PartyUpvoteFloatingBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    val secondaryView: ViewGroup = rootLayout.findViewById(R.id.upvote_sparkle_area)
    val headerView: View = rootLayout.findViewById(R.id.upvote_tap_area)
    val rightColumn: ProgressBar = rootLayout.findViewById(R.id.upvote_progress)
    val leftColumn: View = rootLayout.findViewById(R.id.upvote_ready)
    val footerView: TextView = rootLayout.findViewById(R.id.upvote_count)
    val titleText: TextView = rootLayout.findViewById(R.id.upvote_probability)
    val contentView: ImageView = rootLayout.findViewById(R.id.upvote_heart)
    val coverImage: ImageView = rootLayout.findViewById(R.id.upvote_box_cover)

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PartyUpvoteFloatingBinding =
            PartyUpvoteFloatingBinding(
                inflater.inflate(R.layout.view_party_upvote_floating, parent, attachToParent) as ConstraintLayout
            )
    }
}
