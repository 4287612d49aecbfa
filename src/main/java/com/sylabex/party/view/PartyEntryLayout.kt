/*
 * Binds this layout's own children to PartyHostEntryBinding once inflated; reading entryBinding
 * before inflation has finished throws.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyHostEntryBinding

class PartyEntryLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    lateinit var entryBinding: PartyHostEntryBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.entryBinding = PartyHostEntryBinding.bind(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
