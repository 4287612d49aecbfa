/*
 * Hosts the charisma counter's entry point. Its views are bound once inflation finishes, taps are
 * routed to the entry click listener, and any countdown timer is cancelled when the view leaves
 * the window.
 */
package com.sylabex.party.charmcount

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EntryBinding
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.party.message.handler.CharismaCounterTimeInfo

class PartyCharismaCounterEntryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned only in onFinishInflate, so reading it before inflation completes throws.
     */
    lateinit var  binding: EntryBinding

    var countDownTimer: MultiTypeCountDownTimer? = null

    var timeInfo:CharismaCounterTimeInfo?=null

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so the timer stops ticking for a view that is no longer on
        // screen.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EntryBinding.bindCharismaCounterEntry(this)
        setOnClickListener(CharismaCounterEntryClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
