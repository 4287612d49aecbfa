/*
 * Holds the profile editor's views, looked up by id once when activity_party_profile_edit is
 * inflated. The activity gets it from createBinding and reads its fields in onCreate and
 * showUserInfo.
 */
package com.sylabex.party

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of the party profile editor (layout activity_party_profile_edit). */
class PartyProfileEditBinding(
    private val rootView: View,
    val back: ImageView,
    val avatar: ImageView,
    val coversRow: ConstraintLayout,
    val covers: RecyclerView,
    val name: TextView,
    val bio: TextView,
    val country: TextView,
    val titles: ConstraintLayout,
) : ViewBinding {
    /**
     * This is the inflated layout's top view, which the activity shows as its content.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): PartyProfileEditBinding {
            // With a null parent, the root's layout_ attributes get no parent to apply to until
            // the root is attached later.
            val root = inflater.inflate(R.layout.activity_party_profile_edit, null, false)
            // The views are passed by position, so the id order must follow the constructor order.
            // A missing id gives null for a non-null parameter and fails at this call.
            return PartyProfileEditBinding(
                root,
                root.findViewById(R.id.profileEditBack),
                root.findViewById(R.id.profileEditAvatar),
                root.findViewById(R.id.profileEditCoversRow),
                root.findViewById(R.id.profileEditCovers),
                root.findViewById(R.id.profileEditName),
                root.findViewById(R.id.profileEditBio),
                root.findViewById(R.id.profileEditCountry),
                root.findViewById(R.id.profileEditTitles),
            )
        }
    }
}
