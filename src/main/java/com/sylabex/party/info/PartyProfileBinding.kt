/*
 * Holds the profile page's room name field, its length counter, the fee field and the save button,
 * found by id in fragment_party_profile_info; inflate builds the view tree and hands it to bind,
 * which does the lookups.
 */
package com.sylabex.party.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.R

/**
 * Views of PartyProfileFragment (layout fragment_party_profile_info): the room name (searchText)
 * with its length counter (levelText), the membership fee (editText) and the save button.
 */
class PartyProfileBinding private constructor(
    private val rootView: View,
    val searchText: EditText,
    val levelText: TextView,
    val editText: EditText,
    val saveButton: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PartyProfileBinding {
            // It is inflated unattached so that the layout's own root comes back rather than the
            // parent; with attach true it is added afterwards, and a null parent leaves it
            // unattached.
            val root = inflater.inflate(R.layout.fragment_party_profile_info, parent, false)
            if (attach) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = PartyProfileBinding(
            root,
            root.findViewById(R.id.searchText),
            root.findViewById(R.id.levelText),
            root.findViewById(R.id.editText),
            root.findViewById(R.id.saveButton)
        )
    }
}
