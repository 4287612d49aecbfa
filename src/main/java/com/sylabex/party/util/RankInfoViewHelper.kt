package com.sylabex.party.util

import android.view.View
import app.ui.binding.FrameImageBinding
import com.sylabex.ofo.business.login.entity.LocalRankInfo

/** Shows a user's place on the room's local ranking as a small "TOP n" tag. */
object RankInfoViewHelper {

    /** Hidden without a rank; otherwise the tag shows the rank, and its period when known. */
    @JvmStatic
    fun bind(binding: FrameImageBinding, info: LocalRankInfo?) {
        val rank = info?.rank
        if (rank == null || rank <= 0) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.textView.text = "TOP$rank"
        binding.root.tag = info.rank_type
    }
}
