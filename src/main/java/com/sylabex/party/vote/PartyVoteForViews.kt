package com.sylabex.party.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the vote-for sheet (layout dialog_party_vote_for), under the names the dialog, its
 * click listeners, its option adapter and the shared countdown (kind 18) read.
 */
class PartyVoteForViews(val rootLayout: View) {
    /** Single or multi-choice label. */
    val avatarView: TextView = rootLayout.findViewById(R.id.vote_type_text)
    /** The poll's name. */
    val frameLayout: TextView = rootLayout.findViewById(R.id.vote_title_text)
    val tvCountDown: TextView = rootLayout.findViewById(R.id.vote_count_down)
    /** Candidate grid (poll_person). */
    val countView: RecyclerView = rootLayout.findViewById(R.id.vote_person_list)
    /** Option list (poll_option). */
    val subtitleView: RecyclerView = rootLayout.findViewById(R.id.vote_option_list)
    /** Stop-vote button, shown to the launcher only. */
    val extraView: TextView = rootLayout.findViewById(R.id.vote_stop)
    /** Poll / polled button. */
    val footerView: TextView = rootLayout.findViewById(R.id.vote_submit)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): PartyVoteForViews =
            PartyVoteForViews(inflater.inflate(R.layout.dialog_party_vote_for, parent, attach))
    }
}
