/*
 * Holds the party user page's views, inflated from fragment_party_user_detail.
 * PartyUserDetailFragment creates it in onCreateView and returns its root. The fragment then sets
 * texts, visibility and click listeners on these fields. Some field names differ from their ids.
 * rankIcon is found as userDetailLover, and the fragment shows it only when a married user is
 * present. cardLayout is found as userDetailBar and is also exposed as headerView.
 */
package com.sylabex.party

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of the party user page (layout fragment_party_user_detail). The top bar (cardLayout)
 * holds back (badgeImage), title (rankText), scan, addFriends and the more menu (closeButton);
 * placeholderView keeps the content below the bar, whose height is headerView's.
 */
class PartyUserDetailBinding(
    private val rootView: View,
    val scrollView: NestedScrollView,
    val placeholderView: View,
    val clContent: ConstraintLayout,
    val avatarView: ImageView,
    val nameText: TextView,
    val rankIcon: ImageView,
    val idText: TextView,
    val charismaText: TextView,
    val bioText: TextView,
    val actionsLayout: LinearLayout,
    val editButton: TextView,
    val followButton: TextView,
    val chatButton: TextView,
    val medalList: RecyclerView,
    val cardLayout: ConstraintLayout,
    val badgeImage: ImageView,
    val rankText: TextView,
    val scan: ImageView,
    val addFriends: ImageView,
    val closeButton: ImageView,
) : ViewBinding {
    /** The top bar, whose height the placeholder takes. */
    val headerView: View get() = cardLayout

    /**
     * This is the inflated layout's top view, which onCreateView returns to the fragment manager.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PartyUserDetailBinding {
            // The container is passed so the root's layout params are built for it. attachToRoot
            // is false because the fragment manager adds the returned view itself.
            val root = inflater.inflate(R.layout.fragment_party_user_detail, parent, false)
            // There are 21 arguments, passed by position in constructor order. Two views of the
            // same type, such as the ImageViews, would still compile if swapped, so the id order
            // must follow the parameter list exactly. A missing id gives null for a non-null
            // parameter and fails at this call.
            return PartyUserDetailBinding(
                root,
                root.findViewById(R.id.userDetailScroll),
                root.findViewById(R.id.userDetailPlaceholder),
                root.findViewById(R.id.userDetailContent),
                root.findViewById(R.id.userDetailAvatar),
                root.findViewById(R.id.userDetailName),
                root.findViewById(R.id.userDetailLover),
                root.findViewById(R.id.userDetailId),
                root.findViewById(R.id.userDetailCharisma),
                root.findViewById(R.id.userDetailBio),
                root.findViewById(R.id.userDetailActions),
                root.findViewById(R.id.userDetailEdit),
                root.findViewById(R.id.userDetailFollow),
                root.findViewById(R.id.userDetailChat),
                root.findViewById(R.id.userDetailMedals),
                root.findViewById(R.id.userDetailBar),
                root.findViewById(R.id.userDetailBack),
                root.findViewById(R.id.userDetailTitle),
                root.findViewById(R.id.userDetailScan),
                root.findViewById(R.id.userDetailAddFriends),
                root.findViewById(R.id.userDetailMore),
            )
        }
    }
}
