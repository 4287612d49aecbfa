/*
 * Reacts to a vote according to end_status. "not_end" opens the vote dialog, and "normal_end" or
 * "early_end" open the result dialog; both dialogs receive the info under the key "data".
 * "conclude_end" shows a toast, and any other status does nothing.
 */
package com.sylabex.party

import androidx.core.os.bundleOf
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.vote.PartyVoteForDialog
import com.sylabex.party.vote.PartyVoteResultDialog
import util.ViewFinder

internal class VoteEndHandler(
    private val activity: PartyChatActivity
): (PartyVoteInfo) -> Unit {
    override fun invoke(info: PartyVoteInfo) {
        when(info.end_status){
            "not_end" -> ViewFinder.show(activity, PartyVoteForDialog().apply {
                arguments = bundleOf("data" to info)
            })
            "normal_end", "early_end" -> ViewFinder.show(activity, PartyVoteResultDialog().apply {
                arguments = bundleOf("data" to info)
            })
            "conclude_end" -> ToastUtils.showToast(activity.getString(R.string.party_end_ranking_list))
        }
    }

}
