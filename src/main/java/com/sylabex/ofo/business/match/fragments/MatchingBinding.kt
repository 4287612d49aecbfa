package com.sylabex.ofo.business.match.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tencent.qgame.animplayer.AnimView
import com.valdator.app.widget.corner.LitCornerImageView

/**
 * Views of the matching screen (layout fragment_matching): the four avatar slots filled one after
 * another while searching (headerView, secondaryView, contentView, leftColumn), the close
 * (coverImage) and minimize (mini) buttons, the status line (titleText), the hint (footerView)
 * and the search animation (matchView).
 */
class MatchingBinding(
    val rootLayout: ConstraintLayout,
    val headerView: LitCornerImageView,
    val secondaryView: LitCornerImageView,
    val contentView: LitCornerImageView,
    val leftColumn: LitCornerImageView,
    val coverImage: ImageView,
    val mini: ImageView,
    val footerView: TextView,
    val titleText: TextView,
    val matchView: AnimView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
