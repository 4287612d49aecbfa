/*
 * Once inflated, the view binds its children through MultiViewBinding.bindBombEntry and sends taps
 * on the whole layout to one PartyCpMenuClickListener built with 24.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultiViewBinding
import com.sylabex.party.couple.PartyCpMenuClickListener

class PartyBombNumberEntryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        MultiViewBinding.bindBombEntry(this)
        setOnClickListener(PartyCpMenuClickListener(24))
    }

    companion object {
        @JvmField
        val headerY = 0
    }
}
