/*
 * Wraps the inflated profile card and looks up each child view once, at construction, so callers
 * read fields instead of searching the tree; inflate builds the layout and passes it in.
 */
package com.sylabex.ofo.business.match.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.R

/**
 * Views of the matched user's profile card (layout dialog_match_profile): avatar, gender icon,
 * nickname, bio (titleView) and the report, block and clap actions.
 */
class MatchProfileBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * Every lookup runs in the constructor, and each property is non-null, so an id missing from
     * the layout makes construction fail.
     */
    val avatarLayout: ImageView = rootLayout.findViewById(R.id.match_profile_avatar)
    val genderIcon: ImageView = rootLayout.findViewById(R.id.match_profile_gender)
    val nicknameView: TextView = rootLayout.findViewById(R.id.match_profile_nickname)
    val titleView: TextView = rootLayout.findViewById(R.id.match_profile_bio)
    val reportLayout: View = rootLayout.findViewById(R.id.match_profile_report)
    val blockLayout: View = rootLayout.findViewById(R.id.match_profile_block)
    val clapLayout: View = rootLayout.findViewById(R.id.match_profile_clap)

    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * Inflated with no parent and not attached, so the caller must add the root itself; the
         * cast needs the layout's root element to be a ConstraintLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MatchProfileBinding =
            MatchProfileBinding(inflater.inflate(R.layout.dialog_match_profile, null, false) as ConstraintLayout)
    }
}
