/*
 * Entry view for the coins rain. It binds its layout after inflation, opens the list dialog on
 * click through RedPacketClickListener kind 3, and cancels its countdown timer when detached.
 */
package com.sylabex.party.redpacket

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import app.ui.binding.RedPacketEntryBinding

class RedPacketEntryView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Set in onFinishInflate; reading it before then throws.
     */
    lateinit var binding: RedPacketEntryBinding
    var data: List<CountDownCoinsRainModel>? = null
    var timer: MultiTypeCountDownTimer? = null

    /** The rains counted down by the timer (kind 14 takes a second off each per tick). */
    val countDownModels: List<CountDownCoinsRainModel>? get() = data

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val redPacketEntryBinding = RedPacketEntryBinding.bind(this)
        binding = redPacketEntryBinding
        // Kind 3 has no branch of its own, so it reaches the else branch that handles the entry
        // view.
        setOnClickListener(RedPacketClickListener(this, 3))
    }
}
