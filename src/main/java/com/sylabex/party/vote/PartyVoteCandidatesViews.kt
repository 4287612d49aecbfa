package com.sylabex.party.vote

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.sylabex.ofo.business.components.OfoListView

/**
 * The views of the candidate picker (layout dialog_party_vote_candidates), under the names the
 * picker and its click listener read.
 */
class PartyVoteCandidatesViews(val rootLayout: View) {
    /** Paged list of the room's users. */
    val avatarView: OfoListView = rootLayout.findViewById(R.id.candidate_list)
    /** "Everyone on mic" switch. */
    val iconView: SwitchCompat = rootLayout.findViewById(R.id.candidate_on_mic_switch)
    /** Clear-all, enabled while something is picked. */
    val subtitleView: TextView = rootLayout.findViewById(R.id.candidate_clear)
    /** Confirm, showing the picked count. */
    val infoView: TextView = rootLayout.findViewById(R.id.candidate_confirm)

    companion object {
        fun inflate(inflater: LayoutInflater): PartyVoteCandidatesViews =
            PartyVoteCandidatesViews(inflater.inflate(R.layout.dialog_party_vote_candidates, null, false))
    }
}
