/*
 * A hand-written view binding for the family home page: inflate loads fragment_mine_family, takes
 * its root as a ConstraintLayout and looks each child view up by id once, so the fragment reads
 * them afterwards as plain fields. The lookups are passed to the constructor by position, so the
 * argument order in inflate must match the constructor's order.
 */
package com.sylabex.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.R

/** The views of the family home page (fragment_mine_family). moreButton is the menu icon. */
class MineFamilyBinding(
    val rootLayout: ConstraintLayout,
    val scrollView: NestedScrollView,
    val contentView: View,
    val cover: ImageView,
    val nameText: TextView,
    val introText: TextView,
    val memberText: TextView,
    val joinButton: TextView,
    val editButton: TextView,
    val requestButton: TextView,
    val rankButton: TextView,
    val partyList: RecyclerView,
    val toolbar: ConstraintLayout,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val ivMenu: ImageView,
    val ivShare: ImageView,
    val likeButtonY: ImageView,
    val bottomBar: ConstraintLayout,
) : ViewBinding {
    /**
     * The same ImageView as ivMenu under a second name, so a change made through either field
     * shows on the one icon.
     */
    val moreButton: ImageView get() = ivMenu

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MineFamilyBinding {
            // With attach true, LayoutInflater returns parent rather than the inflated layout, so
            // the cast and the lookups below would act on parent; the fragment passes false.
            val root = inflater.inflate(R.layout.fragment_mine_family, parent, attach) as ConstraintLayout
            return MineFamilyBinding(
                root,
                root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.content_view),
                root.findViewById(R.id.cover),
                root.findViewById(R.id.name_text),
                root.findViewById(R.id.intro_text),
                root.findViewById(R.id.member_text),
                root.findViewById(R.id.join_button),
                root.findViewById(R.id.edit_button),
                root.findViewById(R.id.request_button),
                root.findViewById(R.id.rank_button),
                root.findViewById(R.id.party_list),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.iv_menu),
                root.findViewById(R.id.iv_share),
                root.findViewById(R.id.like_button_y),
                root.findViewById(R.id.bottom_bar),
            )
        }
    }
}
