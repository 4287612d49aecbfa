/*
 * A vote entry view holding the current VoteInfo and an optional countdown timer; the timer is
 * cancelled when the view leaves the window.
 */
package com.sylabex.party.vote

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import binding.VoteEntryBinding
import com.sylabex.ofo.business.SimpleCountDownTimer
import com.sylabex.party.message.handler.VoteInfo
import com.sylabex.party.ranking.RankingClickListener

class PartyVoteEntryView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var voteInfo: VoteInfo? = null
    var countDownTimer: SimpleCountDownTimer? = null
    lateinit var binding: VoteEntryBinding

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding is only available after inflation finishes; reading it earlier throws.
        binding = VoteEntryBinding.bind(this)
        setOnClickListener(RankingClickListener(this, 7))
    }

}
