package com.sylabex.party.mysterybox

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import databinding.ViewPartyBoxEntryBinding

class PartyBoxEntryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var boxList: List<CountDownBoxRainModel>? = null

    var countDownTimer: MultiTypeCountDownTimer? = null

    /** The boxes counted down by the timer (kind 9 takes a second off each per tick). */
    val countDownModels: List<CountDownBoxRainModel>? get() = boxList

    companion object {
        const val ZERO: Int = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewPartyBoxEntryBinding.bind(this)
        // A click opens the reward dialog with the boxes; nothing opens while boxList is null.
        setOnClickListener(MysteryBoxClickListener(this, 3))
    }

    override fun onDetachedFromWindow() {
        // Stops the timer so it no longer ticks once the view is detached.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    lateinit var binding: ViewPartyBoxEntryBinding
}
